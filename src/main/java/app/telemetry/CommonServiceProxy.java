/*
 * Binder proxy for the common service that hands the binder and interface descriptor to its base
 * class.
 */
package app.telemetry;

import com.google.android.gms.internal.base.zaa;

import android.os.IBinder;

public final class CommonServiceProxy extends zaa {

    public CommonServiceProxy(IBinder iBinder, String str, int name) {
        super(iBinder, str);
    }
}
