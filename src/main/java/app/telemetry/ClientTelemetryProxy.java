/*
 * Binder proxy for the client telemetry service that hands the binder and interface descriptor to
 * its base class.
 */
package app.telemetry;

import com.google.android.gms.internal.base.zaa;

import android.os.IBinder;

public final class ClientTelemetryProxy extends zaa {

    public ClientTelemetryProxy(IBinder iBinder, String str, int name) {
        super(iBinder, str);
    }
}
