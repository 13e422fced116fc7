/*
 * Routes connection work through one replaceable ConnectionState object. Connect and execute go
 * straight to the current state, while connection callbacks and restart first take the shared
 * lock, so they never overlap one another. Restart swaps in a fresh starting state, restarts it
 * and wakes every thread waiting on stateChanged.
 */
package app.connection;

import app.binding.DetailBinding;
import app.dispatch4.ClientRequest;

import checks.Preconditions;

import durations.DurationUtil;

import coroutineutil.DimenUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionManager implements ConnectionController, ConnectionCallbacks {
    public final Context context;
    public final Lock lock;
    public final com.google.android.gms.common.d_2 apiAvailability;
    public final Map clients;
    public final DetailBinding clientSettings;
    public final Map clientKeys;
    public final DimenUtils listeners;
    public final ConnectionOwner owner;
    public final ClientCallbacks callbacks;
    public final DialogViewHolder handler;
    public final Condition stateChanged;
    /**
     * Volatile so that connect, execute and isConnected, which read it without the lock, see the
     * state last assigned under the lock.
     */
    public volatile ConnectionState state;
    public int pendingCount;
    public final HashMap pendingOps;

    public ConnectionManager(Context context, ConnectionOwner owner, Lock lock, Looper looper, com.google.android.gms.common.c_2 apiAvailability, Map clients, DetailBinding clientSettings, Map clientKeys, DimenUtils listeners, ArrayList managedClients, ClientCallbacks callbacks) {
        this.pendingOps = new HashMap();
        this.context = context;
        this.lock = lock;
        this.apiAvailability = apiAvailability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.clientKeys = clientKeys;
        this.listeners = listeners;
        this.owner = owner;
        this.callbacks = callbacks;
        int size = managedClients.size();
        // Gives each managed client a back reference to this manager; this runs before the first
        // state is created.
        for (int i = 0; i < size; i++) {
            ((ManagedClient) managedClients.get(i)).manager = this;
        }
        this.handler = new DialogViewHolder(this, looper, 1);
        this.stateChanged = lock.newCondition();
        this.state = new DurationUtil(this, 29);
    }

    @Override
    public final void onConnectionComplete(ConnectionResult connectionResult, Api api, boolean flag) {
        this.lock.lock();
        try {
            // The lock is released in finally, so an exception from the state still frees it for
            // other callbacks.
            this.state.onConnectionComplete(connectionResult, api, flag);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean canHandle(ClientRequest clientRequest) {
        // Always declines the request, whatever it is.
        return false;
    }

    @Override
    public final void connect() {
        this.state.connect();
    }

    public final void restart() {
        this.lock.lock();
        try {
            // Replaces the old state object instead of reusing it, and is assigned before restart
            // runs on it.
            this.state = new DurationUtil(this, 29);
            this.state.restart();
            // Wakes all threads waiting on stateChanged; signalAll needs the lock held, which the
            // try block guarantees.
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        // True only while the state object is a ChannelListHost; any other state counts as not
        // connected.
        return this.state instanceof ChannelListHost;
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final ApiMethodImpl execute(ApiMethodImpl apiMethodImpl) {
        apiMethodImpl.checkReady();
        return this.state.execute(apiMethodImpl);
    }

    @Override
    public final void clearPending() {
        // Pending operations are dropped only when the current state allows it; otherwise the map
        // is left untouched.
        if (this.state.canClearPending()) {
            this.pendingOps.clear();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Client lines are indented two spaces deeper than the state line; a null prefix becomes
        // the text null.
        String childPrefix = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(this.state);
        for (clientapi.Api api : (Set<clientapi.Api>) this.clientKeys.keySet()) {
            writer.append(prefix).append(api.name).println(":");
            // Each API's client is looked up by its key; a missing client makes checkNotNull throw
            // and stops the dump.
            clientapi.ApiRequest apiRequest = (clientapi.ApiRequest) this.clients.get(api.key);
            Preconditions.checkNotNull(apiRequest);
            apiRequest.dump(childPrefix, writer);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }
}
