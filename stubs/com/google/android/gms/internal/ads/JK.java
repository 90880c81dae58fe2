package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal type (the config II hands to HI); the code only names it.
 */
public class JK {
}
