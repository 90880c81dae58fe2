package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Play services' GoogleSignIn (not served by any registry). Nobody is signed in
 * at first; the account from a successful sign-in result is kept here until sign-out clears it.
 */
public final class GoogleSignIn {
    // The signed-in account, for the whole process; null when nobody is signed in.
    public static GoogleSignInAccount signedIn;

    // The last signed-in account.
    public static GoogleSignInAccount a(Activity activity) {
        return signedIn;
    }

    // Whether the account has the scopes: any signed-in account has them all here.
    public static boolean a(GoogleSignInAccount account, Scope[] scopes) {
        return account != null;
    }

    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
