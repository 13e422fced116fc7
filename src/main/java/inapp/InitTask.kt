package inapp

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.Logger
import com.clevertap.android.sdk.events.EventGroup
import java.util.concurrent.Callable

/**
 * The task KeyboardUtils.waitForCleverTapInit runs on CleverTap's executor: it sends the queued
 * push-impression events of [api] now (the SDK's own lambda for this is private). A failure is
 * logged under [logTag] and the task still completes.
 */
class InitTask(
    private val api: CleverTapAPI,
    private val context: Context,
    private val caller: String?,
    private val logTag: String
) : Callable<Void?> {
    override fun call(): Void? {
        try {
            api.coreState.baseEventQueueManager.flushQueueSync(context, EventGroup.PUSH_NOTIFICATION_VIEWED, caller)
        } catch (e: Exception) {
            Logger.d(logTag, "failed to flush push impressions on ct instance = " + api.coreState.config.accountId)
        }
        return null
    }
}
