/*
 * Reply interface for the sign-in service, with one method per reported Status.
 */
package app.dispatch4;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInComplete(Status status);

    void onSignOutComplete(Status status);
}
