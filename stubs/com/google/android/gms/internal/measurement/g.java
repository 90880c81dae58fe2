package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.analytics.MeasurementWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play services' measurement client (what app.analytics.MeasurementWrapper
 * holds). It sends nothing: it keeps what it is told and answers from that.
 */
public class g {
    // How many user properties one origin may set.
    private static final int MAX_USER_PROPERTIES = 25;

    // The app this client was made for (package name) and the app id it was made with.
    private final String appName;
    private final String appId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private long lastEventId;

    // Logged events ("origin/name") and their parameters, in order.
    public final List<String> events = new ArrayList<String>();
    public final List<Bundle> eventParams = new ArrayList<Bundle>();
    public Bundle defaultEventParams;
    public String userId;
    public String minimumSessionDuration;
    public String screenName;
    public String screenClass;
    public final Map<String, Object> userProperties = new HashMap<String, Object>();
    public final List<Bundle> conditionalUserProperties = new ArrayList<Bundle>();

    private g(String appName, String appId) {
        this.appName = appName;
        this.appId = appId;
    }

    // Makes a client for the context; the last string is the app id it answers with.
    public static g a(Context context, String origin, String name, String value, Bundle bundle) {
        return new g(context.getPackageName(), value);
    }

    public MeasurementWrapper f() {
        return new MeasurementWrapper(this);
    }

    // Logs an event.
    public void b(String origin, String name, Bundle bundle) {
        events.add(origin + "/" + name);
        eventParams.add(bundle);
    }

    // Sets the parameters added to every event.
    public void a(Bundle bundle) {
        defaultEventParams = bundle;
    }

    // The app instance id.
    public String c() {
        return appInstanceId;
    }

    // The current screen's name.
    public String d() {
        return screenName;
    }

    // The current screen's class.
    public String e() {
        return screenClass;
    }

    // The app id.
    public String g() {
        return appId;
    }

    // The app's name.
    public String b() {
        return appName;
    }

    // Sets the user id.
    public void b(String userId) {
        this.userId = userId;
    }

    // Sets a user property.
    public void a(String origin, String name, Object value, boolean flag) {
        userProperties.put(name, value);
    }

    // A copy of the given parameters.
    public Bundle a(Bundle bundle, boolean flag) {
        return new Bundle(bundle);
    }

    // How many user properties the origin may set.
    public int c(String origin) {
        return MAX_USER_PROPERTIES;
    }

    // The user properties set so far.
    public Map<String, Object> a(String origin, String name, boolean includeInternal) {
        return new HashMap<String, Object>(userProperties);
    }

    // Sets a conditional user property.
    public void a(String origin, String name, Bundle bundle) {
        conditionalUserProperties.add(bundle);
    }

    // The conditional user properties set so far.
    public List<Bundle> a(String origin, String name) {
        return new ArrayList<Bundle>(conditionalUserProperties);
    }

    // A new event id, one more than the last.
    public long a() {
        return ++lastEventId;
    }

    // Sets the minimum session duration.
    public void a(String value) {
        minimumSessionDuration = value;
    }

    // Sets the current screen.
    public void a(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
