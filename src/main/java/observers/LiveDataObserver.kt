package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * The screens' `observe` helper: hands each non-null value of [liveData] to [action] while
 * [owner] is active. The action takes the screen's own value type; LiveData carries it erased.
 * Its result is ignored, so bound handler classes returning Any? fit too.
 */
object LiveDataObserver {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner, liveData: LiveData<*>, action: (Nothing) -> Any?) {
        val handler = action as (Any) -> Any?
        (liveData as LiveData<Any?>).observe(owner) { value -> value?.let { handler(it) } }
    }
}
