/*
 * GmsClient for the common service that gives the base class the interface descriptor and start
 * action it uses to bind. It also turns the returned binder into a CommonServiceProxy.
 * CommonServiceRequest later gets that proxy through getService and calls the service with it.
 */
package app.telemetry;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.GmsClient;

public final class CommonServiceClient extends GmsClient {

    public CommonServiceClient(Context context, Looper looper, int clientSettings, ClientSettings mainLooper, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, clientSettings, mainLooper, callbacks, failedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // With no binder there is no service interface, so null is returned.
        if (binder == null) {
            return null;
        }
        // A same-process binder can return its local interface; when that is already a
        // CommonServiceProxy it is used directly. Otherwise the remote binder is wrapped in a new
        // proxy under the same descriptor.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        int type = 1;
        if (iInterface instanceof CommonServiceProxy) {
            return (CommonServiceProxy) iInterface;
        } else {
            return new CommonServiceProxy(binder, "com.google.android.gms.common.internal.service.ICommonService", type);
        }
    }
}
