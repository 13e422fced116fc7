// Access class: FCM's pending service bind request (intent, and the task finished when it is done or
// times out), package-private in firebase-messaging.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class u_2(@JvmField val a: Intent) {
    @JvmField val b = TaskCompletionSource<Void?>()
}
