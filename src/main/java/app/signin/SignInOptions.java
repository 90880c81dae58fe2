/*
 * Serves as the immutable options value that the sign-in client reads through plain getters. The
 * private constructor is called only from the static block, so DEFAULT is the sole instance, and
 * every getter on it returns false or null.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions.Optional {
    private final boolean offlineAccess;
    /**
     * Long rather than long so the value can be absent; it is null on DEFAULT, so unboxing a
     * getter result into long would throw.
     */
    private final Long sessionTimeout;
    private final String hostedDomain;
    private final Long sessionLimit;
    private final String serverClientId;
    private final boolean idTokenRequested;
    private final boolean requestEmail;
    private final boolean forceAccountPicker;

    // The arguments are ignored; every instance holds the default values.
    private SignInOptions(boolean offlineAccess, boolean idTokenRequested,
                          String serverClientId, boolean requestEmail,
                          String hostedDomain, boolean forceAccountPicker,
                          Long sessionTimeout, Long sessionLimit) {
        this.offlineAccess = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.requestEmail = false;
        this.forceAccountPicker = false;
        this.hostedDomain = null;
        this.sessionTimeout = null;
        this.sessionLimit = null;
    }

    /**
     * Empty and never used to build anything; the static block creates one and drops it.
     */
    public static final class Builder {

    }

    static {
        new Builder();
        // DEFAULT is declared further down, but Java allows a static initializer to assign a
        // later-declared field by simple name; the value is in place before any other class can
        // read it.
        DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);
    }

    public final Long getSessionTimeout() {
        return this.sessionTimeout;
    }

    public final String getHostedDomain() {
        return this.hostedDomain;
    }

    public final Long getSessionLimit() {
        return this.sessionLimit;
    }

    public final String getServerClientId() {
        return this.serverClientId;
    }

    public final boolean getRequestEmail() {
        return this.requestEmail;
    }

    public final boolean getIdTokenRequested() {
        return this.idTokenRequested;
    }

    public final boolean getOfflineAccess() {
        return this.offlineAccess;
    }

    public final boolean getForceAccountPicker() {
        return this.forceAccountPicker;
    }

    public static final SignInOptions DEFAULT;
}
