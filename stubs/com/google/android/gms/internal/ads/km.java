package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal type: the outcome of work om ran, a value or a failure.
 */
public class km<T> {
    public final T value;
    public final Exception failure;

    km(T value, Exception failure) {
        this.value = value;
        this.failure = failure;
    }
}
