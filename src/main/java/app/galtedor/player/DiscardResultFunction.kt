/*
 * A one-argument callback that turns its argument into a string and throws the result away.
 */
package app.galtedor.player

import app.videodownload.ui.QualityOption
import kotlin.jvm.internal.Lambda

object DiscardResultFunction : Lambda<Unit>(1), (QualityOption?) -> Unit {
    override fun invoke(p1: QualityOption?) {
        p1.toString()
    }
}
