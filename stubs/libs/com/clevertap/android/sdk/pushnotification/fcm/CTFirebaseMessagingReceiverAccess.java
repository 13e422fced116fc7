// Access file for the CleverTap SDK (served): reaches CTFirebaseMessagingReceiver's private
// finishReceiverAndCancelTimer, which the receiver's life-time timer calls when it runs out.
package com.clevertap.android.sdk.pushnotification.fcm;

import java.lang.reflect.Method;

public final class CTFirebaseMessagingReceiverAccess {
    private CTFirebaseMessagingReceiverAccess() {
    }

    /** Ends the receiver's pending broadcast and cancels its timer, as on the life-time timeout. */
    public static void finishOnTimeout(CTFirebaseMessagingReceiver receiver) {
        try {
            Method finish = CTFirebaseMessagingReceiver.class.getDeclaredMethod("finishReceiverAndCancelTimer", String.class);
            finish.setAccessible(true);
            finish.invoke(receiver, "receiver life time is expired");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
