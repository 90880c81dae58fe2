package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' GoogleSignInClient. Its tasks complete at once.
 */
public class GoogleSignInClient {
    // Action of the sign-in screen's intent.
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";

    // The intent for the sign-in screen; its result is read by GoogleSignInApi.a(Intent).
    public Intent i() {
        return new Intent(ACTION_SIGN_IN);
    }

    // Silent sign-in: succeeds with the account already signed in, fails when there is none.
    public Task<GoogleSignInAccount> k() {
        if (GoogleSignIn.signedIn != null) {
            return Task.succeeded(GoogleSignIn.signedIn);
        }
        return Task.failed(new IllegalStateException("Nobody is signed in"));
    }

    // Sign-out: clears the signed-in account.
    public Task<Void> j() {
        GoogleSignIn.signedIn = null;
        return Task.succeeded(null);
    }
}
