package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.AbstractClientBuilder;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.GoogleApi;

public final class ClientTelemetryClient extends GoogleApi {

    public static final Api TELEMETRY_API;

    static {
        // Built once when the class loads; it uses descriptor 1, matching CommonApi's telemetry
        // settings rather than its common API.
        TELEMETRY_API = new Api("ClientTelemetry.API", new DelegatingRunnable(1), new AbstractClientBuilder());
    }

    public ClientTelemetryClient(Context context, Activity activity, Api api, ConnectionCallbacks options, OnConnectionFailedListener settings) {
        super(context, activity, api, options, settings);
    }
}
