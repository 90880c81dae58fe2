package com.google.android.gms.common.internal;

/**
 * Stand-in for a Google Play services internal type (the result provider given to
 * app.signin.SignInClient.onResolveResult); the code only names the type.
 */
public class m {
}
