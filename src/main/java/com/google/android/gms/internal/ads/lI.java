/*
 * Builds an oI from a string and a Bundle that mk reads from the stored Context, inside a lambda
 * passed to the executor's a method.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.zzk;

public final class lI implements xJ<oI> {
    private final Context context;
    private final om executor;

    lI(Context context, om executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public final km<oI> a

            () {
        return this.executor.a(() -> {
            // Both mk reads happen only when the lambda runs, not when a is called.
            zzk.zzlg();
            String info = mk.k(this.context);
            zzk.zzlg();
            Bundle extras = mk.l(this.context);
            return new oI(info, extras);
        });
    }

}
