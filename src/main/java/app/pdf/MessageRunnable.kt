/*
 * A Runnable posted with runOnUiThread; both branches show the unable-to-open-PDF string, so every
 * type value, including 1, behaves the same.
 */
package app.pdf

import `in`.quaralix.prep.R

class MessageRunnable(
    val activity: EbookDownloadsFragment,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.showMessage(activity.getString(R.string.unable_to_open_pdf))
            }

            else -> {
                activity.showMessage(activity.getString(R.string.unable_to_open_pdf))
            }
        }
    }
}
