/*
 * GoogleApi client tied to the "ClientTelemetry.API" definition, which is built once at class load
 * from a DelegatingRunnable with argument 1 and its own ClientKey. The constructor passes its
 * arguments unchanged to GoogleApi.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ClientKey;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.api.GoogleApi.Settings;
import com.google.android.gms.common.api.GoogleApi;

public final class ClientTelemetryClient extends GoogleApi {

    public static final Api TELEMETRY_API;

    static {
        // A new ClientKey instance here keeps this key distinct from the key CommonApi uses.
        TELEMETRY_API = new Api("ClientTelemetry.API", new DelegatingRunnable(1), new ClientKey());
    }

    public ClientTelemetryClient(Context context, Activity activity, Api api, TelemetryLoggingOptions options, Settings settings) {
        super(context, activity, api, options, settings);
    }
}
