package app.ui2

import androidx.lifecycle.C_2

/**
 * Returns a new C_2 on every call; no instance is shared.
 */
object ZoneLiveDataFactory : () -> C_2 {
    override fun invoke(): C_2 = C_2()
}
