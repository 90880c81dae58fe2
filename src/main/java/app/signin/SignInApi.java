/*
 * Builds the sign-in Api descriptors once, at class load. API pairs SignInClientBuilder with one
 * client key, and INTERNAL_API pairs UnsupportedClientBuilder, whose build always throws, with a
 * second key.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInApi {

    private static final Api.ClientKey<SignInClientImpl> CLIENT_KEY;
    private static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY;
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER;
    private static final Api.AbstractClientBuilder<SignInClientImpl, Object> INTERNAL_CLIENT_BUILDER;
    public static final Api<SignInOptions> API;
    private static final Api<Object> INTERNAL_API;
    private static final Scope PROFILE_SCOPE = new Scope("profile");
    private static final Scope EMAIL_SCOPE = new Scope("email");

    static {
        // Two separate key objects, so each descriptor has its own key even though both are typed
        // SignInClientImpl.
        CLIENT_KEY = new Api.ClientKey<>();
        INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
        API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
