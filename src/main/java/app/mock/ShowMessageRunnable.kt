/*
 * Shows the fragment's loading dialog with the downloading-wait string; openPdf posts mode 0,
 * copyToTempCoroutine mode 1, and both show the same message.
 */
package app.mock

import `in`.quaralix.prep.R

class ShowMessageRunnable(
    val owner: EbookDownloadsFragment,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {

                val msg = owner.getString(R.string.downloading_wait)
                owner.showLoadingDialog(msg)

            }

            else -> {
                val msg = owner.getString(R.string.downloading_wait)
                owner.showLoadingDialog(msg)

            }
        }

    }
}
