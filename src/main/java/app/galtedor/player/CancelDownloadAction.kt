/*
 * Runs one of two actions when invoked: kind 0 shows a short "Cancelled" toast on the application
 * context, and any other kind hides the player controls.
 */
package app.galtedor.player

import android.widget.Toast
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import kotlin.jvm.internal.Lambda

class CancelDownloadAction(private val activity: GalteDorPlayerActivity, private val kind: Int) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Toast.makeText(activity.getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT)
                .show()
            else -> {
                activity.hideControls()
            }
        }
    }
}
