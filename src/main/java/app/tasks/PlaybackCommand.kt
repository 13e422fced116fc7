package app.tasks

import android.os.Bundle

/**
 * A session command button as CryptHandler's builder role makes it (Media3's own button can only
 * be made through its builder): a session or player command, icon, label, extras, enabled flag.
 */
class PlaybackCommand(
    val sessionCommand: Any?,
    val playerCommand: Int,
    val iconResId: Int,
    val iconUri: android.net.Uri?,
    val displayName: CharSequence?,
    val extras: Bundle?,
    val isEnabled: Boolean
)
