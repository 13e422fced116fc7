package androidx.lifecycle

import store.Value

/** Merged initializer; kind 6 builds the lazily created value of its owner. */
class P_2(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> Value(owner)
        else -> null
    }
}
