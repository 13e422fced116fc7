// Access class: the activity reference of Facebook's suggested-events ViewObserver (private there),
// read by app.tasks2.DelayedRunnable kind 5, which scans the activity's clickable views.
package viewscan

import android.app.Activity
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ActivityViewScanner(activity: Activity) {
    @JvmField
    val activityReference: Reference<Activity> = WeakReference(activity)
}
