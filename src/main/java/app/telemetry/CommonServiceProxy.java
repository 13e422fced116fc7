package app.telemetry;

import app.binder.BinderProxy;

import android.os.IBinder;

/**
 * Typed wrapper for a common service binder, with no behavior of its own.
 */
public final class CommonServiceProxy extends BinderProxy {

    public CommonServiceProxy(IBinder iBinder, String str, int name) {
        super(iBinder, str, name);
    }
}
