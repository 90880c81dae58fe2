package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google ads internal type: the value II produces from its JK.
 */
public class HI {
    public final JK config;

    public HI(JK config) {
        this.config = config;
    }
}
