/*
 * Acts as a one-argument callback that opens the activity's feed web view at the position it is
 * given.
 */
package app.feed

import kotlin.jvm.functions.Function1
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import kotlin.jvm.internal.Lambda

class FeedDetailIndexHandler(@JvmField val activity: FeedDetailViewActivity, @JvmField val kind: Int) :
    Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * A null or non-Number argument makes the cast throw; numbers are truncated to Int, and every
     * kind makes the same call.
     */
    override fun invoke(position: Any?): Any {
        when (kind) {

            0 -> {
                FeedDetailViewActivity.openFeedWebView(
                    activity,
                    (position as Number).toInt()
                )
            }

            else -> {
                FeedDetailViewActivity.openFeedWebView(
                    activity,
                    (position as Number).toInt()
                )
            }
        }
        return kotlin.Unit
    }
}
