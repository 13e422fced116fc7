package app.telemetry;

import android.app.Activity;
import android.content.Context;

import app.api.Api;
import app.api.ClientBuilder;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import app.api.GoogleApi;

public final class ClientTelemetryClient extends GoogleApi {

    public static final Api TELEMETRY_API;

    static {
        // Built once when the class loads; it uses descriptor 1, matching CommonApi's telemetry
        // settings rather than its common API.
        TELEMETRY_API = new Api("ClientTelemetry.API", new DelegatingRunnable(1), new ClientBuilder());
    }

    public ClientTelemetryClient(Context context, Activity activity, Api api, ConnectionCallbacks options, ConnectionFailedListener settings) {
        super(context, activity, api, options, settings);
    }
}
