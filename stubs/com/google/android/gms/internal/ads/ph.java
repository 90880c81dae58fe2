package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal marker annotation (put on ll).
 */
public @interface ph {
}
