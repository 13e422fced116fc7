package app.suppress

import java.lang.reflect.Method

/** Throwable.addSuppressed looked up by reflection, or null where the runtime lacks it. */
object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method? =
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: NoSuchMethodException) {
            null
        }
}
