package app.galtedor.player

import `in`.quaralix.prep.data.dto.playerview.CloseChatLayer
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * Handles a close-chat-layer event on the IVS player screen: a true close flag hides the side
 * panel; a false one leaves it as it is (the IVS twin of app.playerview.ChatLayerCloseHandler).
 */
class CloseChatLayerHandler(private val activity: GalteDorPlayerActivity) {
    suspend operator fun invoke(value: Any?) {
        val closeChatLayer = value as CloseChatLayer
        if (closeChatLayer.closeLayer) {
            activity.setGuidelineForPip(false)
        }
    }
}
