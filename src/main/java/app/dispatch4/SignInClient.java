package app.dispatch4;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import java.security.SecureRandom;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Service client for the GMS auth sign-in service. Builds sign-in options with a random session id
 * and the client's scopes, hands back a sign-in intent, and creates the service proxy from a
 * service binder. Minimum GMS version 12451000.
 */
public final class SignInClient extends GmsClient {

    public final GoogleSignInOptions signInOptions;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings,
                        GoogleSignInOptions signInOptions, ConnectionCallbacks connectionCallbacks,
                        OnConnectionFailedListener connectionFailedListener) {
        // 91 is the service id passed to the base client.
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
        // Without caller options the builder starts from its defaults; the session id and scopes
        // below are applied either way.
        GoogleSignInOptions.Builder builder = signInOptions != null ? new GoogleSignInOptions.Builder(signInOptions) : new GoogleSignInOptions.Builder();
        // 16 random bytes give a fresh session id on every construction, so two clients never
        // share one unless the random source repeats.
        byte[] aoByte = new byte[16];
        new SecureRandom().nextBytes(aoByte);
        // Flag 11 combines NO_PADDING, NO_WRAP and URL_SAFE: 16 bytes become 22 characters with no
        // '=', newline, '+' or '/'.
        builder.setLogSessionId(Base64.encodeToString(aoByte, 11));
        // The client settings' required scopes are requested on the options.
        Set scopes = clientSettings.getRequiredScopes();
        if (!scopes.isEmpty()) {
            for (Scope scope : (Set<Scope>) scopes) {
                // Always empty, so requestScopes below adds nothing beyond the single scope.
                Scope[] extraScopes = new Scope[0];
                // The builder keeps its scopes in a set, so duplicates of scopes already in the
                // options are dropped.
                builder.requestScopes(scope, extraScopes);
            }
        }
        this.signInOptions = builder.build();
    }

    @Override
    public final int getMinApkVersion() { return 12451000; }

    @Override
    public final Intent getSignInIntent() {
        return GoogleSignIn.getClient(getContext(), this.signInOptions).getSignInIntent();
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match getServiceDescriptor and the proxy's name, or the local
        // lookup never hits.
        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        return (local instanceof SignInServiceProxy)
                ? (SignInServiceProxy) local
                : new SignInServiceProxy(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService", 0);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
