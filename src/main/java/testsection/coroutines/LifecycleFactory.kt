/*
 * Returns a fresh, empty MutableLiveData each time it is invoked.
 */
package testsection.coroutines

import androidx.lifecycle.MutableLiveData

object LifecycleFactory : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
