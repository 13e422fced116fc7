/*
 * API call that sends one one-way transaction to the common service, carrying a CommonCallbacks
 * stub bound to this request. The service's answer later arrives through that stub and becomes
 * this request's result. On failure, the Status itself is the result.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.binder.BinderProxy;

import app.constants.CommonConstants;

import app.connection.ApiMethodImpl;

import com.google.android.gms.common.api.Api;
import app.api.ApiRequest;
import com.google.android.gms.common.api.Result;
import app.api.ResultCallbacks;

public final class CommonServiceRequest extends ApiMethodImpl {

    public CommonServiceRequest(Api api, ResultCallbacks client) {
        super(api, client);
    }

    @Override
    public final void doExecute(ApiRequest request) throws RemoteException {
        // The request must be a CommonServiceClient whose service is a CommonServiceProxy, or a
        // ClassCastException is thrown.
        BinderProxy impl = (CommonServiceProxy) ((CommonServiceClient) request).getService();
        CommonCallbacks stub = new CommonCallbacks(this);
        Parcel netIn = Parcel.obtain();
        // The interface token must come first so the receiving side can check the descriptor
        // before reading the callback binder.
        netIn.writeInterfaceToken(impl.descriptor);
        int marker = CommonConstants.marker;
        netIn.writeStrongBinder(stub);
        try {
            // one-way call, no reply parcel
            impl.remote.transact(1, netIn, null, 1);
        } finally {
            // Recycling in finally returns the parcel to its pool even when transact throws
            // RemoteException.
            netIn.recycle();
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so the failure status is returned as it is.
        return status;
    }
}
