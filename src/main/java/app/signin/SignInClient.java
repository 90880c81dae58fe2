/*
 * Lists the connect, disconnect and result callbacks a sign-in client adds on top of Api.Client;
 * it holds no code of its own.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.m;
import com.google.android.gms.signin.internal.d;

public interface SignInClient extends Api.Client {
    void disconnect();

    void onResolveResult(m resultProvider, boolean save);

    void onAuthResponse(d response);

    void connect();
}
