package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInAccount: a signed-in account, known by its id.
 */
public class GoogleSignInAccount {
    public final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }
}
