package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status: a code and an optional message.
 */
public final class Status {
    // The status of a sign-in the user cancelled.
    public static final Status e = new Status(16, null);

    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // The status code.
    public int Zb() {
        return code;
    }

    // The status message, or null.
    public String _b() {
        return message;
    }
}
