package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient; the code only names its two callback types.
 */
public abstract class GoogleApiClient {

    // Told when a client connects.
    public interface ConnectionCallbacks {
    }

    // Told when a client fails to connect.
    public interface OnConnectionFailedListener {
    }
}
