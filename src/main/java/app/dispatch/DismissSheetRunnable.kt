/*
 * Closes a bottom sheet dialog when run, does nothing if the dialog is no longer showing, and
 * swallows any exception that dismiss throws.
 */
package app.dispatch

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissSheetRunnable(val bottomSheetDialog: BottomSheetDialog, val kind: Int) : Runnable {
    /**
     * Every kind takes the same path, so the kind value does not change what happens.
     */
    override fun run() { when (kind) { 0 -> {
                val bv = bottomSheetDialog
                if (bv.isShowing) { try {
                        bv.dismiss() } catch (_: Exception) {} }
            }
            1 -> {
                val bv = bottomSheetDialog
                if (bv.isShowing) { try {
                        bv.dismiss() } catch (_: Exception) {} }
            }
            else -> {
                val bv = bottomSheetDialog
                if (bv.isShowing) { try {
                        bv.dismiss() } catch (_: Exception) {} }
            }
        }
    }
}
