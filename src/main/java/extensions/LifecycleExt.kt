package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Delivers each non-null value of [liveData] to [action] while this owner is at least started.
 * The action's result is ignored, so the screens' bound handler classes (Function1<Any?, Any?>) fit.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Any?) {
    liveData.observe(this) { value -> value?.let { action(it) } }
}
