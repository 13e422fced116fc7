/*
 * Receives the sign-in service's Binder replies. zaa reads the Status from transaction 102 or 103
 * and routes it to onSignInComplete or onSignOutComplete. Each completes the owning SignInCall
 * only when callbackType matches: 0 for 102, 1 for 103. Unknown codes return false so the Binder
 * base class handles them.
 */
package app.dispatch4;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

/**
 * Binder callback stub for the sign-in service, selected by {@link #callbackType}: type 0 hands
 * the Status of transaction 102 to its operation, type 1 that of transaction 103; the other
 * callback throws UnsupportedOperationException. Transaction 101 is not supported.
 */
public final class SignInCallbackStub extends zab implements SignInCallbacks {

    /**
     * Fixed at construction and must match the transaction SignInCall sent; otherwise the reply
     * throws instead of completing the call.
     */
    public final int callbackType;
    public final SignInCall operation;

    public SignInCallbackStub(SignInCall operation, int callbackType) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        this.callbackType = callbackType;
        this.operation = operation;
    }

    @Override
    protected final boolean zaa(int txn, Parcel data, Parcel ignoredReply, int flags) {
        switch (txn) {
            case 101: {
                GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 102:
                onSignInComplete((Status) zac.zaa(data, Status.CREATOR));
                break;
            case 103:
                onSignOutComplete((Status) zac.zaa(data, Status.CREATOR));
                break;
            default:
                return false;
        }
        // Reached only for 102 and 103; the no-exception header goes into the reply before the
        // call is reported as handled.
        ignoredReply.writeNoException();
        return true;
    }

    @Override
    public void onSignInComplete(Status status) {
        switch (this.callbackType) {
            case 0: {
                // Completes the owning call with the service's Status, which its waiting caller
                // then receives.
                operation.setResult(status);
                return;
            }
            default: {
                unsupportedSignIn(status);
                return;
            }
        }
    }

    public final void unsupportedSignIn(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOutComplete(Status status) {
        switch (this.callbackType) {
            case 1: {
                // Only type-1 stubs get here; a type-0 stub receiving 103 falls to the default
                // branch and throws.
                operation.setResult(status);
                return;
            }
            default: {
                unsupportedSignOut(status);
                return;
            }
        }
    }

    public final void unsupportedSignOut(Status status) {
        throw new UnsupportedOperationException();
    }
}
