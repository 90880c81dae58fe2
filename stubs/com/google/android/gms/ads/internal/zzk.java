package com.google.android.gms.ads.internal;

import android.content.Context;

/**
 * Stand-in for Google ads' internal service holder: zzlg() gives the one instance, whose b() makes
 * the client string for a context and a name.
 */
public final class zzk {
    private static final zzk instance = new zzk();

    public static zzk zzlg() {
        return instance;
    }

    // The client string: the name and the context's package.
    public String b(Context context, String name) {
        return name + " (" + context.getPackageName() + ")";
    }
}
