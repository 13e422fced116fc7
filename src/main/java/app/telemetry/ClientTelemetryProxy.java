package app.telemetry;

import app.binder.BinderProxy;

import android.os.IBinder;

/**
 * Typed wrapper for a telemetry service binder, with no behavior of its own.
 */
public final class ClientTelemetryProxy extends BinderProxy {

    public ClientTelemetryProxy(IBinder iBinder, String str, int name) {
        super(iBinder, str, name);
    }
}
