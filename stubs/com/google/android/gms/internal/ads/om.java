package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

/**
 * Stand-in for a Google ads internal executor: it runs the callable it is given at once, on the
 * calling thread, and keeps its value or failure in the km it returns.
 */
public class om {
    public <T> km<T> a(Callable<T> callable) {
        try {
            return new km<T>(callable.call(), null);
        } catch (Exception e) {
            return new km<T>(null, e);
        }
    }
}
