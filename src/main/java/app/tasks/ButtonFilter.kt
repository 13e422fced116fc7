package app.tasks

import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommands
import com.google.common.collect.ImmutableList

/** Keeps the command buttons whose session or player command the controller may use. */
object ButtonFilter {
    @JvmStatic
    fun filterEnabled(buttons: List<*>, commands: SessionCommands, playerCommands: Player.Commands): ImmutableList<CommandButton> {
        val enabled = ImmutableList.builder<CommandButton>()
        for (item in buttons) {
            val button = item as CommandButton
            val sessionCommand = button.sessionCommand
            if ((sessionCommand != null && commands.contains(sessionCommand))
                || (button.playerCommand != Player.COMMAND_INVALID && playerCommands.contains(button.playerCommand))
            ) {
                enabled.add(button)
            }
        }
        return enabled.build()
    }
}
