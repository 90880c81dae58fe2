package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInResult: a success carries the account.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    // Whether sign-in succeeded.
    public boolean c() {
        return account != null;
    }

    // The signed-in account, or null.
    public GoogleSignInAccount a() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
