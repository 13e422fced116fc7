/*
 * A no-op callback whose two kinds do the same nothing; the shared instances are passed as the
 * last argument to showConfirmDialog.
 */
package app.galtedor.player

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int, private val kind: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Both instances have arity 0, so they match the () -> Unit signature.
         */
        val EMPTY_FIRST: EmptyAction = EmptyAction(0, 0)
        val EMPTY_SECOND: EmptyAction = EmptyAction(0, 1)
    }
}
