package appevents

import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager

/** Merged background task: kind 4 turns on suggested events, kind 10 loads the on-device models. */
class AppEventTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> SuggestedEventsManager.enable()
            10 -> ModelManager.enable()
        }
    }
}
