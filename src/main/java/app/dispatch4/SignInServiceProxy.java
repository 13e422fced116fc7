package app.dispatch4;

import android.os.IBinder;

import app.binder.BinderProxy;

/**
 * Remote handle for the sign-in service; it only forwards its arguments to the base proxy.
 */
public final class SignInServiceProxy extends BinderProxy {

    public SignInServiceProxy(IBinder iBinder, String ifaceName, int flags) {
        super(iBinder, ifaceName, flags);
    }
}
