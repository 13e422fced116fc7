package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * observe(owner, liveData, action): delivers each non-null value of liveData to action while
 * owner is at least started.
 */
object LiveDataObserver {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Any?) {
        liveData.observe(owner) { value -> value?.let { action(it) } }
    }
}
