package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope: a named permission.
 */
public final class Scope {
    private final String name;

    public Scope(String name) {
        this.name = name;
    }
}
