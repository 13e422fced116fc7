/*
 * A function object over the stage view model: kind 0 joins the stage, and other kinds build a
 * StageEventListener for the model.
 */
package app.ui.videocall

import com.amazonaws.ivs.broadcast.BroadcastException
import app.videocall.stage.StageEventListener
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

class StageJoinFunction(private val model:StageViewModel, private val kind:Int): () -> Any? {

    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                with(model) {
                    try {
                        // A null stage skips the join; a BroadcastException is caught and its text
                        // discarded, and the call then returns Unit.
                        stage?.join()
                    } catch (exception: BroadcastException) {
                        exception.toString()
                    }
                }
                Unit
            }
            else -> {
                with(model) { StageEventListener(model) }
            }
        }
    }
}
