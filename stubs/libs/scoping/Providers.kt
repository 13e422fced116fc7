// Access class: datatransport's DoubleCheck (scoped, created-once provider) under the name the app imports.
package scoping

import javax.inject.Provider
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck

object Providers {
    @JvmStatic
    fun <T> singleton(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
