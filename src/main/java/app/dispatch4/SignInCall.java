/*
 * Runs one call on the sign-in service. doExecute casts the connected client to SignInClient, then
 * writes the service token, a SignInCallbackStub bound to this call and the client's options into
 * a parcel. It sends the parcel one-way as transaction 102 or 103, chosen by operationType. The
 * service replies through the stub, which passes the returned Status to setResult on this call.
 */
package app.dispatch4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.common.api.Result;

/**
 * Sign-in service call selected by {@link #operationType}: type 0 sends transaction 102, any other
 * type transaction 103, each carrying a callback stub and the client's sign-in options.
 */
public final class SignInCall extends ApiMethodImpl {

    /**
     * Chooses both transaction and callback type: 0 sends 102 with callback type 0; any other
     * value, e.g. 5, sends 103 with callback type 1.
     */
    public final int operationType;

    public SignInCall(GoogleApiClient listener, int operationType) {
        super(Auth.GOOGLE_SIGN_IN_API, listener);
        this.operationType = operationType;
    }

    /**
     * The failing Status is itself returned as the Result, so callers see the same object.
     */
    @Override
    public final Result createFailedResult(Status status) {
        int operationType = this.operationType;
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        switch (this.operationType) {
            case 0: {
                SignInClient signIn = (SignInClient) client;
                zaa service = (SignInServiceProxy) signIn.getService();
                // The stub's type matches this branch, so only a 102 reply completes the call; any
                // other reply makes the stub throw.
                SignInCallbackStub callbacks = new SignInCallbackStub(this, 0);
                Parcel parcelData = Parcel.obtain();
                parcelData.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
                parcelData.writeStrongBinder(callbacks);
                Parcelable options = signIn.signInOptions;
                // A leading int tells the reader whether options follow: 0 means none, 1 means the
                // options' fields come next.
                if (options == null) {
                    parcelData.writeInt(0);
                } else {
                    parcelData.writeInt(1);
                    options.writeToParcel(parcelData, 0);
                }
                transact(service, parcelData, 102);
                return;
            }
            default: {
                SignInClient signIn = (SignInClient) client;
                zaa service = (SignInServiceProxy) signIn.getService();
                SignInCallbackStub callbacks = new SignInCallbackStub(this, 1);
                Parcel parcelData = Parcel.obtain();
                parcelData.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
                parcelData.writeStrongBinder(callbacks);
                Parcelable options = signIn.signInOptions;
                if (options == null) {
                    parcelData.writeInt(0);
                } else {
                    parcelData.writeInt(1);
                    options.writeToParcel(parcelData, 0);
                }
                transact(service, parcelData, 103);
                return;
            }
        }
    }

    /**
     * One-way call on the sign-in service; the parcel is recycled afterwards.
     */
    private static void transact(zaa service, Parcel parcelData, int code) throws RemoteException {
        try {
            // With FLAG_ONEWAY and a null reply, this returns without waiting; the result arrives
            // later through the callback stub.
            service.asBinder().transact(code, parcelData, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws, so it
            // must not be touched afterwards.
            parcelData.recycle();
        }
    }

    public final void setFailure(Status result) { this.setResult(result); }
}
