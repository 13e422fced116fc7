/*
 * Adapts a Kotlin function into a SuccessListener, passing every accepted result straight to it.
 */
package app.preset

import app.tasks.SuccessListener

class CallbackAdapter(@JvmField val callback: (Any?) -> Unit, @JvmField val kind: Int) : SuccessListener {
    override fun accept(result: Any?) {
        when (kind) {
            0 -> callback(result)
            else -> callback(result)
        }
    }

}
