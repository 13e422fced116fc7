package app.injection

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import `in`.quaralix.prep.data.Resource

/**
 * Helpers that R8 outlined from many call sites into one class. Most members are the outlined
 * `liveData.postValue(Resource.Loading())` that every view model runs before a request; the
 * call shape `(null, 1, null, liveData)` is Kotlin's default-argument form of `Loading(data)`
 * (bit 0 of [mask] set: data left at its default, null). The rest are outlined string building
 * and `beginTransaction`.
 */
object AnalyticsLogger {

    @Suppress("UNCHECKED_CAST")
    private fun postLoadingState(data: Any?, mask: Int, state: MutableLiveData<*>) {
        (state as MutableLiveData<Any?>).postValue(Resource.Loading(if (mask and 1 != 0) null else data))
    }

    @JvmStatic
    fun postLoading(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun log(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun track(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun beginRequest(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun markLoading(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun logState(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun clearState(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun logEvent(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun postState(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun setLoading(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun post(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun update(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    @JvmStatic
    fun logResponse(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
        postLoadingState(data, mask, state)

    /** `fragmentManager.beginTransaction()`; R8 passed the manager twice. */
    @JvmStatic
    fun beginTransaction(manager: FragmentManager, owner: FragmentManager): FragmentTransaction =
        manager.beginTransaction()

    /** The outlined `prefix + value`, used for zero-padded clock fields ("0" + 7 = "07"). */
    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun padLeft(value: Int, prefix: String): String = prefix + value

    /** The outlined `sb.append(size).append(end).toString()`. */
    @JvmStatic
    fun appendAndFinish(sb: StringBuilder, size: Int, end: Char): String = sb.append(size).append(end).toString()

    /** The outlined start of a toString(): the class's simple name, then [open]. */
    @JvmStatic
    fun w(type: Class<*>, sb: StringBuilder, open: String) {
        sb.append(type.simpleName)
        sb.append(open)
    }
}
