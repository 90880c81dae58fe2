package com.google.android.gms.signin.internal;

/**
 * Stand-in for a Google Play services internal type (the auth response given to
 * app.signin.SignInClient.onAuthResponse); the code only names the type.
 */
public class d {
}
