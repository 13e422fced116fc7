/*
 * Static definitions built at class load: the "Common.API" Api, made from a DelegatingRunnable
 * with argument 0 and the clientBuilder key, and a ClientSettings built with 1.
 */
package app.telemetry;

import app.settings.ClientSettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ClientKey;

public abstract class CommonApi {

    public static final Api commonApi;

    /**
     * Field initializers and the static block run in textual order, so this key exists before the
     * static block uses it.
     */
    public static final ClientKey clientBuilder = new ClientKey();

    public static final ClientSettings telemetryApi;

    static {
        commonApi = new Api("Common.API", new DelegatingRunnable(0), CommonApi.clientBuilder);
        telemetryApi = new ClientSettings(1);
    }
}
