package app.dispatch

import app.player.UiTask
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

/** Posts a UI task to the reader; the link is passed on only when the flag is not set. */
internal class PdfLinkLambda(private val flag: Boolean, private val owner: PDFReaderActivity, private val link: String) : (String) -> Unit {
    override fun invoke(it: String) {
        // The argument passed to invoke is ignored; only the stored link is used.
        if (!flag) owner.runOnUiThread(UiTask(owner, 7, link))
        else owner.runOnUiThread(HomeTabAdapter(owner, 7))
    }
}
