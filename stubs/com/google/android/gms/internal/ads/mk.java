package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for a Google ads internal helper that reads values from a context.
 */
public final class mk {
    // The context's package name.
    public static String k(Context context) {
        return context.getPackageName();
    }

    // Extras for the context: its package name under "package".
    public static Bundle l(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        return bundle;
    }
}
