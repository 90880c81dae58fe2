package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzk;

@ph
public final class ll extends Zj {
    private final Ll a;
    private final String b;


    /**
     * The second value comes from the context and name when the object is built, so it is fixed
     * for its lifetime.
     */
    public ll(Context context, String name, String url) {
        this(url, zzk.zzlg().b(context, name));
    }

    @Override
    public final void zzto() {
        a.a(b);
    }

    private ll(String url, String clientValue) {
        this.a = new Ll(clientValue);
        this.b = url;
    }
}
