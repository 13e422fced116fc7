// Access class: Facebook's AppEventUtility.getRootView under the name the app imports.
package viewutil

import android.app.Activity
import android.view.View
import com.facebook.appevents.internal.AppEventUtility

object RootViewFinder {
    @JvmStatic
    fun getRootView(activity: Activity?): View? = AppEventUtility.getRootView(activity)
}
