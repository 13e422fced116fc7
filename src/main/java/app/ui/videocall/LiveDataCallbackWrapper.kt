/*
 * Adapts a function to a LiveData Observer, passing it each changed value.
 */
package app.ui.videocall

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataCallbackWrapper(private val callback:(Any?) -> Any?): Observer<Any?>, FunctionAdapter {

    override fun onChanged(p1: Any?) {
        with(callback) { invoke(p1) }
    }

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            callback == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int=callback.hashCode()

    override fun getFunctionDelegate(): Function<*>
        =callback
}
