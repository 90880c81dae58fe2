package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' sign-in API (reached as a_2.j). It reads the result of the
 * sign-in screen from the activity's result intent: the string extra EXTRA_ACCOUNT is the id of the
 * account that signed in. With it the result is a success and that account is signed in; without it
 * (or with no intent) the result has the cancelled status code of Status.e, in a Status of its own, as a
 * status read back from a result intent is.
 */
public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT = "signInAccount";

    public GoogleSignInResult a(Intent intent) {
        String id = intent == null ? null : intent.getStringExtra(EXTRA_ACCOUNT);
        if (id == null) {
            return new GoogleSignInResult(null, new Status(Status.e.Zb(), null));
        }
        GoogleSignIn.signedIn = new GoogleSignInAccount(id);
        return new GoogleSignInResult(GoogleSignIn.signedIn, new Status(0, null));
    }
}
