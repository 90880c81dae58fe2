package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Stand-in for a Google ads internal type: the value lI produces, a string and a bundle read from the
 * context.
 */
public class oI {
    public final String info;
    public final Bundle extras;

    public oI(String info, Bundle extras) {
        this.info = info;
        this.extras = extras;
    }
}
