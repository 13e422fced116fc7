/*
 * GmsClient for the client telemetry service. It passes 270 and the callbacks to the base
 * constructor and reports a minimum APK version, the service descriptor, the start action and the
 * feature list from zaf.zab. It also enables dynamic lookup and wraps the returned binder in a
 * ClientTelemetryProxy. The TelemetryLoggingOptions given at construction are kept for building
 * the service request extras.
 */
package app.telemetry;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import com.google.android.gms.internal.base.zaf;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient {

    /**
     * Set once at construction; only getGetServiceRequestExtraArgs reads it.
     */
    public final TelemetryLoggingOptions listener;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings mainLooper, TelemetryLoggingOptions listener, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, mainLooper, callbacks, failedListener);
        this.listener = listener;
    }

    @Override
    public final int getMinApkVersion() {
        // The base class uses this as the lowest service APK version it accepts for the
        // connection.
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // With no binder there is no service interface, so null is returned.
        if (binder == null) {
            return null;
        }
        // A same-process binder can return its local interface; when that is already a
        // ClientTelemetryProxy it is used directly. Otherwise the binder is wrapped in a new proxy
        // under the same descriptor.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        int type = 1;
        if (iInterface instanceof ClientTelemetryProxy) {
            return (ClientTelemetryProxy) iInterface;
        } else {
            return new ClientTelemetryProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", type);
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        // These features are reported to the base class as the ones this API needs from the
        // service.
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions telemetryOptions = this.listener;
        // Dereferences the options, so a null value throws NullPointerException here. The bundle
        // sent with the request is always empty.
        telemetryOptions.getClass();
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        // Returning true tells the base class to use its dynamic lookup when it locates the
        // service.
        return true;
    }
}
