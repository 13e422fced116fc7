package app.playerview

import android.app.Dialog

/**
 * The players' shared "no network" dialog: the player screens show it when the stream stalls for
 * want of a network, and NetworkChangeCallback dismisses it and restarts playback on reconnect.
 */
object NetworkDialogHolder {
    @JvmField
    var networkDialog: Dialog? = null
}
