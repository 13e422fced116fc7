package reflection

import app.edge.CallbackDispatcher

/** Display source: hands the current default display to a refresh-rate listener, and names itself. */
interface ResultCallback {
    fun applyDisplay(rateDetector: CallbackDispatcher)

    fun asString(): String
}
