package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' ClientSettings; the code only names the type.
 */
public class ClientSettings {
}
