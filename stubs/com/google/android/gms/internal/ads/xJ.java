package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal type: something that produces a value as a km.
 */
public interface xJ<T> {
    km<T> a();
}
