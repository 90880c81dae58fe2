/*
 * Makes a sign-in client whose constructor ignores every argument and keeps no state.
 */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Looper;

import app.signin.SignInOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for Google Play services' sign-in client, as app.signin.SignInClientBuilder builds it.
 */
public class SignInClientImpl implements Api.Client {

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings,
            SignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
    }
}
