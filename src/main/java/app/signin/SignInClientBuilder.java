/*
 * Turns whatever options object the sign-in Api was given into a SignInClientImpl, passing
 * context, looper, settings and both listeners through as received.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object rawOptions,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // No options means SignInOptions.DEFAULT; a non-null object of any other type fails this
        // cast with ClassCastException before a client is made.
        SignInOptions options = rawOptions == null ? SignInOptions.DEFAULT : (SignInOptions) rawOptions;
        return new SignInClientImpl(context, looper, true, settings, options, callbacks, failedListener);
    }
}
