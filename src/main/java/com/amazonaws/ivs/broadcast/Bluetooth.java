/*
 * Keeps one Bluetooth SCO audio link as process-wide static state. Device activation and discovery
 * events call establishScoConnection, which does nothing until startBluetoothSco has set the
 * request flag. When it proceeds, it registers a receiver for SCO state broadcasts and asks
 * AudioManager to start SCO. The receiver updates the shared state, notifies the single registered
 * callback, and on an SCO error schedules delayed rechecks on a main-looper handler that end in
 * teardown. teardownScoConnection clears the device, receiver, retry count and pending handler
 * work, and stopBluetoothSco runs it before turning SCO routing off.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public class Bluetooth {

    public interface BluetoothScoConnectedCallback {
        // called when the SCO audio connection is established
        void onBluetoothScoConnected();
        // called when the SCO audio connection is lost or the active device disconnects
        void onBluetoothScoDisconnected();
    }

    /**
     * Base delay in milliseconds for SCO error rechecks; errorRetryCheck multiplies it by the
     * attempt number plus one.
     */
    private static final long STATE_CHECK_RETRY_TIME = 500;

    public enum State {DISCONNECTED, CONNECTING, CONNECTED}

    private static State state = State.DISCONNECTED;
    /**
     * Set only by startBluetoothSco and cleared only by stopBluetoothSco; while false, device
     * events never start a connection.
     */
    private static boolean userRequestedScoOn = false;
    private static BroadcastReceiver receiver;
    private static String currentDeviceId = null;
    /**
     * Bound to the main looper, so delayed rechecks run on the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the runnable from the latest SCO error so errorRetryCheck can repost the same instance
     * with its stored Context.
     */
    private static DelayedTeardownRunnable mDelayedTeardownRunnable = null;
    private static int mRetryCount = 0;
    // Callback notified of SCO connection changes
    private static BluetoothScoConnectedCallback mCallback;

    /**
     * After this many rechecks that still find no connection, the next check tears the link down.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * A second registration is silently ignored rather than replacing the first, so call
     * deregister before installing a different callback.
     */
    public static void registerBluetoothScoConnectedCallback(BluetoothScoConnectedCallback callback) {
        // Only one callback may be registered at a time
        if (mCallback != null) {
            return;
        }
        Logging.i("Bluetooth: registerBluetoothScoConnectedCallback");
        mCallback = callback;
    }

    public static void deregisterBluetoothScoConnectedCallback() {
        Logging.i("Bluetooth: deregisterBluetoothScoConnectedCallback");
        mCallback = null;
    }

    public static class DelayedTeardownRunnable implements Runnable {
        Context mContext;

        public DelayedTeardownRunnable(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            errorRetryCheck(mContext);
        }
    }

    public static void onBluetoothDeviceActivated(Context context, Device activatedDevice) {
        establishScoConnection(context, activatedDevice.getDescriptor().deviceId);
    }

    public static void onBluetoothDeviceDisconnected(Context context, Device.Descriptor disconnectedDevice) {
        // Teardown unregisters the receiver before stopping SCO, so no DISCONNECTED broadcast
        // reaches it; the explicit callback below is the only notice of this disconnect.
        if (disconnectedDevice.deviceId.equals(currentDeviceId)) {
            teardownScoConnection(context);
            if (mCallback != null) {
                Logging.i("Bluetooth: device disconnected, so calling callback.");
                mCallback.onBluetoothScoDisconnected();
            }
        }
    }

    public static void onNewBluetoothDeviceDiscovered(Context context, Device.Descriptor newDevice) {
        establishScoConnection(context, newDevice.deviceId);
    }

    public static void establishScoConnection(Context context, String deviceId) {
        // We only establish a new SCO connection if there is not one already established
        // and if the client has requested the SCO connection to be established
        if (userRequestedScoOn == false) {
            return;
        }

        // A repeat request for the same device while connecting or connected is a no-op. The same
        // device in DISCONNECTED state, or any other device, goes through teardown first, so at
        // most one receiver stays registered.
        if (deviceId.equals(currentDeviceId) && (state == State.CONNECTED || state == State.CONNECTING)) {
            return;
        } else if (currentDeviceId != null) {
            // Need to disconnect from previous device before connecting to new device
            teardownScoConnection(context);
        }

        currentDeviceId = deviceId;
        state = State.CONNECTING;
        try {
            // Set up listener for audio state updates
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The fallback of -1 matches no case, so a broadcast without the extra is only
                    // logged.
                    int scoStatus = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    final String scoState = "Bluetooth: Bluetooth audio SCO changed to ";
                    Logging.i(scoState + scoStatus);

                    switch (scoStatus) {
                        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                            state = State.CONNECTED;
                            // notify the registered callback
                            if (mCallback != null) {
                                Logging.i("Bluetooth: connected state, so calling callback.");
                                mCallback.onBluetoothScoConnected();
                            }
                            break;

                        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                            state = State.CONNECTING;
                            break;

                        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                            // Only the state changes here; the device id and receiver stay set, so
                            // a later request for this device takes the teardown-then-reconnect
                            // path.
                            state = State.DISCONNECTED;


                            // notify the registered callback
                            if (mCallback != null) {
                                Logging.i("Bluetooth: disconnected state, so calling callback.");
                                mCallback.onBluetoothScoDisconnected();
                            }

                            break;

                        case AudioManager.SCO_AUDIO_STATE_ERROR:
                            // On SCO error, check the state again after a delay
                            if (context != null) {
                                // Each error creates a fresh runnable that replaces the stored
                                // one; with a 500 ms base, the first recheck runs 500 ms later.
                                mDelayedTeardownRunnable = new DelayedTeardownRunnable(context);
                                mHandler.postDelayed(mDelayedTeardownRunnable, STATE_CHECK_RETRY_TIME);
                            }
                    }

                }

            };


            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // The receiver is registered before startBluetoothSco so that state updates caused by
            // the start call are received.
            context.registerReceiver(
                    receiver,
                    new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

            Logging.w("Bluetooth: Attempting to establish bluetooth connection with " + deviceId);
            audioManager.startBluetoothSco();

        } catch (Exception e) {
            Logging.w("Bluetooth: Could not establish bluetooth connection with " + deviceId + ": " + e.toString());
            // Any exception from registration or the start call leaves the state DISCONNECTED.
            state = State.DISCONNECTED;
        }
    }


    /**
     * Only acts when a device is set. The fields are cleared
     * before the system calls, so re-entrant calls become no-ops.
     */
    public static void teardownScoConnection(Context context) {
        if (currentDeviceId != null) {
            String oldDeviceId = currentDeviceId;
            currentDeviceId = null;
            state = State.DISCONNECTED;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Logging.w("Bluetooth: Tearing down bluetooth connection with " + oldDeviceId);
            audioManager.stopBluetoothSco();
            mRetryCount = 0;
            // Removing every posted callback and message stops any pending error recheck from
            // firing after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Traced from an error: rechecks are posted at 1000, 1500 and 2000 ms with the count going to
     * 1, 2 and 3. If the fourth check still finds no connection, it tears down, about 5000 ms
     * after the error. Reaching CONNECTED at any check resets the count and ends the chain.
     */
    private static void errorRetryCheck(Context context) {
        if (state == State.CONNECTED) {
            mRetryCount = 0;
            return;
        }
        if (mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            Logging.w("Bluetooth: still not CONNECTED after SCO error, retry attempt: " + mRetryCount);
            mHandler.postDelayed(mDelayedTeardownRunnable, STATE_CHECK_RETRY_TIME * (mRetryCount + 1));
        } else {
            Logging.w("Bluetooth: Exhausted retries after error. Tearing down SCO connection");
            teardownScoConnection(context);
        }
    }


    // Requests that audio be routed through Bluetooth SCO
    public static void startBluetoothSco(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This only sets routing and the request flag; a connection starts at the next device
        // activation or discovery event.
        audioManager.setBluetoothScoOn(true);
        userRequestedScoOn = true;
    }

    // Tears down the SCO connection and stops routing audio through Bluetooth SCO
    public static void stopBluetoothSco(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Teardown runs before the flag is cleared and routing is switched off, so the receiver
        // and link are released first.
        teardownScoConnection(context);
        audioManager.setBluetoothScoOn(false);
        userRequestedScoOn = false;
    }

}
