/*
 * Runnable that shows the fragment's loading dialog with a string resource; every mode shows the
 * same text.
 */
package app.dispatch

internal class ShowMessageRunnable(
    private val self: HighlightsFragment,
    private val mode: Int,
) : Runnable { override fun run() { when (mode) {
    0 -> { self. showLoadingDialog(
        self.getString(2131952135)
    ); }
    else -> { self. showLoadingDialog(
        self.getString(2131952135)
    ); }
} } }
