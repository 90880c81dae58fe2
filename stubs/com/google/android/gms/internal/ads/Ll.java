package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google ads internal pinger, made with a client string. It sends nothing: it keeps
 * the urls it is asked to ping.
 */
public class Ll {
    public final String client;
    public final List<String> pinged = new ArrayList<String>();

    public Ll(String client) {
        this.client = client;
    }

    public void a(String url) {
        pinged.add(url);
    }
}
