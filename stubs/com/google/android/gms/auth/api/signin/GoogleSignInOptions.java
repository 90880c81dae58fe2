package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Play services' GoogleSignInOptions: the games sign-in options and their scopes.
 */
public class GoogleSignInOptions {
    // The games sign-in options.
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    private final Scope[] scopes = { new Scope("games") };

    // The scopes these options ask for.
    public Scope[] ac() {
        return scopes;
    }
}
