package app.dispatch

import app.source.ValueSource
import app.sourceimpl.ValueSourceImpl
import app.sourcevalue.SourceValue
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/**
 * Deferred action with two modes: mode 0 posts a UI task to the reader unless
 * the flag is set, mode 1 builds a [SourceValue] from the stored source.
 */
internal class PdfActionLambda : () -> Any {
    private val mode: Int
    private val flag: Boolean
    private val payload: Any?

    private constructor(flag: Boolean, payload: Any?, mode: Int) {
        this.mode = mode; this.flag = flag; this.payload = payload
    }

    /**
     * Mode 0 keeps the activity as the payload.
     */
    constructor(flag: Boolean, actvity: PDFReaderActivity) : this(flag, actvity, 0)
    /**
     * Mode 1 always passes true as the flag, so SourceValue receives true.
     */
    constructor(source: ValueSourceImpl) : this(true, source, 1)

    /**
     * Any mode other than 0 casts the payload to ValueSource; only the constructors keep the
     * payload and mode consistent.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            val activity = payload as PDFReaderActivity
            // Returns Unit even when the flag suppresses the UI task.
            if (!flag) activity.runOnUiThread(PdfReaderTask(activity, 5))
            Unit
        }
        else -> {
            val source = payload as ValueSource
            SourceValue(source, flag)
        }
    }
}
