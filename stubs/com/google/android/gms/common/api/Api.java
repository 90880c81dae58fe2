package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for Google Play services' Api: a named API with the builder of its client and the key
 * that client is found by.
 */
public final class Api<O> {

    /**
     * Drops name, builder and key; the real Api keeps them.
     */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
    }

    // A client of an API.
    public interface Client {
    }

    // The options an API is connected with.
    public interface ApiOptions {
        // Options that may be left out.
        interface Optional extends ApiOptions {
        }
    }

    // The key a built client is found by.
    public static final class ClientKey<C extends Client> {
    }

    // Builds the client of an API.
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
