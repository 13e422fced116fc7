package app.edge

import androidx.lifecycle.ViewModelStore as C_2

@Suppress("PrivatePropertyName")
object ViewModelStoreFactory {

    private val firstStoreProvider = {
        C_2()
    }
    private val secondStoreProvider = {
        C_2()
    }


    /**
     * The getter always returns the same lambda, but each invocation builds a new C_2.
     */
    val primary: () -> C_2
        get() = firstStoreProvider

    val secondary: () -> C_2
        get() = secondStoreProvider
}
