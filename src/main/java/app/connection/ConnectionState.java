/*
 * Contract for the current connection state that ConnectionManager forwards to; canClearPending
 * decides whether pending operations may be dropped, and restart is called on a freshly installed
 * state.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

public interface ConnectionState {
    boolean canClearPending();

    void connect();

    ApiMethodImpl execute(ApiMethodImpl apiMethodImpl);

    void onConnected(Bundle bundle);

    void onConnectionComplete(ConnectionResult connectionResult, Api api, boolean flag);

    void onConnectionSuspended(int cause);

    void restart();
}
