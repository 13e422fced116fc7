/*
 * Dispatches LiveData values by kind: kind 0 treats the value as a leaderboard Resource for
 * DiscussLeaderBoardActivity, kind 1 as a playback-speed change for PlaybackSpeedDialog, and other
 * kinds pass any non-null value to a one-argument function. The target is stored as Any and cast
 * per kind, so kind and target must be paired to match.
 */
package app.discuss

import android.widget.Toast
import androidx.lifecycle.Observer
import app.config.SessionManager
import kotlin.jvm.functions.Function1
import app.leaderboard.PlayerOptionAdapter
import app.leaderboard.PlaybackSpeedDialog
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity

class LeaderBoardObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val self = target as DiscussLeaderBoardActivity
                handleLeaderboard(value as Resource<*>?, self)
            }
            1 -> {
                val self = target as PlaybackSpeedDialog
                handleSpeedSelection(value as String?, self)
            }
            else -> {
                // The type arguments are not checked at runtime, so only the Function1 type itself
                // is verified by this cast.
                val self = target as Function1<Any?, *>
                if (value != null) {
                    self.invoke(value)
                }
            }
        }
    }

    private fun handleLeaderboard(resource: Resource<*>?, holder: DiscussLeaderBoardActivity) {
        if (resource != null) {
            when (resource) {
                is Resource.Success<*> -> {
                    if (resource.data != null && (resource.data as BaseLeaderBoardDiscussResponse).baseLeaderBoardDiscuss
                            .result != null
                    ) {
                        // An isAuthenticated value equal to the string "0" logs the session out
                        // instead of showing the board; any other value, null included, shows it.
                        if ((resource.data as BaseLeaderBoardDiscussResponse).baseLeaderBoardDiscuss
                                .result!!.isAuthenticated == "0"
                        ) {
                            SessionManager.Companion.getInstance().logout(holder)
                        } else {
                            holder.showLeaderBoard((resource.data as BaseLeaderBoardDiscussResponse)
                                .baseLeaderBoardDiscuss.result)
                        }
                    }
                }
                is Resource.DataError<*> -> {
                    // A data error shows a short toast and closes the screen; other resource
                    // states do nothing.
                    Toast.makeText(holder, "Could not fetch leader-board at the moment. Please try again later.",
                        Toast.LENGTH_SHORT).show()
                    holder.finish()
                }
                else -> {}
            }
        }
    }

    private fun handleSpeedSelection(speed: String?, dialog: PlaybackSpeedDialog) {
        // The adapter's items are replaced with a new ArrayList built from the view model's
        // current playback-speed options, so the adapter does not hold the view model's own list.
        val vm = dialog.adapterLazy.value as PlayerOptionAdapter
        val place = ArrayList(dialog.viewModel.getPlaybackSpeedOptions())
        vm.items = place
    }
}
