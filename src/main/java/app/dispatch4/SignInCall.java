package app.dispatch4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.connection.ApiMethodImpl;
import app.binder.BinderProxy;
import app.binder.ParcelHelper;
import app.auth.SignInApis;
import app.api.ApiRequest;
import com.google.android.gms.common.api.Result;
import app.api.ResultCallbacks;

/**
 * Sign-in service call selected by {@link #operationType}: type 0 sends transaction 102, any other
 * type transaction 103, each carrying a callback stub and the client's sign-in options.
 */
public final class SignInCall extends ApiMethodImpl {

    public final int operationType;

    /**
     * The type is stored first so it is set before the super constructor runs.
     */
    public SignInCall(ResultCallbacks listener, int operationType) {
        this.operationType = operationType;
        super(SignInApis.signInApi, listener);
    }

    @Override
    public final Result createFailedResult(Status status) {
        int operationType = this.operationType;
        return status;
    }

    @Override
    public final void doExecute(ApiRequest client) {
        switch (this.operationType) {
            case 0: {
                SignInClient signIn = (SignInClient) client;
                BinderProxy service = (SignInServiceProxy) signIn.getService();
                // Callback type 0 pairs with transaction 102; the stub accepts only the 102 reply
                // for this type.
                SignInCallbackStub callbacks = new SignInCallbackStub(this, 0);
                Parcel parcelData = Parcel.obtain();
                parcelData.writeInterfaceToken(service.descriptor);
                int marker = ParcelHelper.initMarker;
                parcelData.writeStrongBinder(callbacks);
                Parcelable options = signIn.signInOptions;
                if (options == null) {
                    parcelData.writeInt(0);
                } else {
                    parcelData.writeInt(1);
                    options.writeToParcel(parcelData, 0);
                }
                service.transact(parcelData, 102);
                return;
            }
            default: {
                SignInClient signIn = (SignInClient) client;
                BinderProxy service = (SignInServiceProxy) signIn.getService();
                // Every non-zero type uses callback type 1 and transaction 103, so types 2 and
                // above act like 1.
                SignInCallbackStub callbacks = new SignInCallbackStub(this, 1);
                Parcel parcelData = Parcel.obtain();
                parcelData.writeInterfaceToken(service.descriptor);
                int marker = ParcelHelper.initMarker;
                parcelData.writeStrongBinder(callbacks);
                Parcelable options = signIn.signInOptions;
                if (options == null) {
                    parcelData.writeInt(0);
                } else {
                    parcelData.writeInt(1);
                    options.writeToParcel(parcelData, 0);
                }
                service.transact(parcelData, 103);
                return;
            }
        }
    }

    /**
     * The failure Status itself becomes the result, matching createFailedResult.
     */
    @Override
    public final void setFailure(Status result) { this.setResult(result); }
}
