package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal base class of a task whose work is zzto().
 */
public abstract class Zj {
    public abstract void zzto();
}
