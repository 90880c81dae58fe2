/*
 * Backs the internal sign-in descriptor with a builder that refuses to create a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object rawOptions,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // NoSuchMethodError is an Error, not an Exception, so catch (Exception) blocks around a
        // client build let it through.
        throw new NoSuchMethodError();
    }
}
