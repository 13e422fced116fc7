/*
 * Binder stub for the common callbacks interface that turns an incoming status code into a Status
 * and passes it to the ResultCallback given at construction.
 */
package app.telemetry;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.binder.BinderStub;

import app.connection.ResultCallback;

public final class CommonCallbacks extends BinderStub {

    public final ResultCallback callback;

    public CommonCallbacks(ResultCallback callback) {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks", 2);
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // The reply carries only an int status code, so the Status has no message or
            // resolution.
            int statusCode = data.readInt();
            Status status = new Status(statusCode, null, null, null);
            this.callback.setResult(status);
            return true;
        } else {
            // Any other code is reported as unhandled, which leaves it to the base stub.
            return false;
        }
    }
}
