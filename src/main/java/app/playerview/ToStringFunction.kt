package app.playerview

import app.videodownload.ui.QualityOption

/**
 * Quality callback that formats the item and discards the result.
 */
internal object ToStringFunction : (QualityOption?) -> Unit {
    override operator fun invoke(item: QualityOption?) {
        // The formatted text is not used further.
        item.toString()
    }
}
