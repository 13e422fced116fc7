package platform

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import org.json.JSONArray

/** SDK helpers: background work on the SDK executor, JSON arrays as string sets, app version. */
object SdkUtil {
    @JvmStatic
    fun runInBackground(task: Runnable) {
        FacebookSdk.getExecutor().execute(task)
    }

    @JvmStatic
    fun toStringSet(array: JSONArray?): Set<String>? = if (array == null) null else Utility.jsonArrayToSet(array)

    @JvmStatic
    fun getAppVersion(context: Context?): String? = Utility.getAppVersion()
}
