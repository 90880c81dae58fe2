/*
 * Passes the stored url to Ll.a each time zzto runs.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzk;

@ph
public final class ll extends Zj {
    private final Ll pinger;
    private final String url;


    public ll(Context context, String name, String url) {
        // The client string is resolved once, so every zzto call reuses one Ll.
        this(url, zzk.zzlg().b(context, name));
    }

    @Override
    public final void zzto() {
        pinger.a(url);
    }

    private ll(String url, String client) {
        this.pinger = new Ll(client);
        this.url = url;
    }
}
