package app.edge

import androidx.lifecycle.ViewModelStore

@Suppress("PrivatePropertyName")
object ViewModelStoreFactory {

    private val firstStoreProvider = {
        ViewModelStore()
    }
    private val secondStoreProvider = {
        ViewModelStore()
    }


    /**
     * The getter always returns the same lambda, but each invocation builds a new ViewModelStore.
     */
    val primary: () -> ViewModelStore
        get() = firstStoreProvider

    val secondary: () -> ViewModelStore
        get() = secondStoreProvider
}
