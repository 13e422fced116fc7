package testsection.coroutines

import androidx.lifecycle.C_2

object LifecycleFactory : () -> C_2 {
    /**
     * Every call returns a new instance; nothing is shared between callers.
     */
    override fun invoke(): C_2 {
        return C_2()
    }
}
