/*
 * Puts descriptive method names on a g client: every instance method passes its arguments straight
 * to one method of the stored client and returns that method's result unchanged. It adds no
 * checks, caching or state of its own. Instances come either from the constructor with an existing
 * client or from newInstance.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.g;

import java.util.List;
import java.util.Map;

public class MeasurementWrapper {

    /**
     * Set once and never replaced; a null client is accepted here and only fails, with
     * NullPointerException, on the first forwarded call.
     */
    private final g client;

    public MeasurementWrapper(g client) {
        this.client = client;
    }

    /**
     * Creates no wrapper itself: all five arguments go to the static g.a call, and the wrapper
     * returned is whatever f() yields on that call's result.
     */
    public static MeasurementWrapper newInstance(Context context, String origin, String name, String value, Bundle bundle) {
        return g.a(context, origin, name, value, bundle).f();
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        this.client.b(origin, name, bundle);
    }

    public void setDefaultEventParams(Bundle bundle) {
        this.client.a(bundle);
    }

    public String getAppInstanceId() {
        return this.client.c();
    }

    public String getCurrentScreenName() {
        return this.client.d();
    }

    public String getCurrentScreenClass() {
        return this.client.e();
    }

    public void setUserId(String userId) {
        this.client.b(userId);
    }

    public String getGmpAppId() {
        return this.client.g();
    }

    /**
     * The trailing true is fixed, so callers of this wrapper cannot choose the other value.
     */
    public void setUserProperty(String origin, String name, Object value) {
        this.client.a(origin, name, value, true);
    }

    /**
     * Same two-argument overload as clearConditionalUserProperty, differing only in the flag: true
     * here, false there.
     */
    public Bundle sanitizeParams(Bundle bundle) {
        return this.client.a(bundle, true);
    }

    public int getMaxUserProperties(String origin) {
        return this.client.c(origin);
    }

    public String getAppName() {
        return this.client.b();
    }

    public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return this.client.a(origin, name, includeInternal);
    }

    public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.client.a(origin, name, bundle);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String name) {
        return this.client.a(origin, name);
    }

    public long generateEventId() {
        return this.client.a();
    }

    public void setMinimumSessionDuration(String value) {
        this.client.a(value);
    }

    public void clearConditionalUserProperty(Bundle bundle) {
        this.client.a(bundle, false);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.client.a(activity, screenName, screenClass);
    }
}
