package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Delivers each non-null value of [liveData] to [action] while this owner is at least started. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this) { value -> value?.let { action(it) } }
}
