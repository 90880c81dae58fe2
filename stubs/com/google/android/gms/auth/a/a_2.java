package com.google.android.gms.auth.a;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * Stand-in for Google Play services' Auth entry point, which holds the sign-in API as j.
 */
public final class a_2 {
    public static final GoogleSignInApi j = new GoogleSignInApi();
}
