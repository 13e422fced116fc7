/*
 * Binder proxy for the sign-in service; SignInCall sends its parcels through this proxy's binder.
 */
package app.dispatch4;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInServiceProxy extends zaa {

    public SignInServiceProxy(IBinder iBinder, String ifaceName, int flags) {
        super(iBinder, ifaceName);
    }
}
