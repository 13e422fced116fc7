package app.activityinject

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import android.content.Context
import app.dispatch.HiltInjectedActivity
import `in`.quaralix.prep.navigation.EdgeUniversalNavigationActivity
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.deeplink.LoginDeeplinkActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

/**
 * Hilt's context-available listeners of a group of activities, merged by R8 into one class; [kind]
 * names the activity. Each runs the activity's one-time injection: the first callback marks it
 * injected and fetches its activity component, which must exist (the activities have no injected
 * fields of their own).
 */
class ActivityInjector(private val activity: ComponentActivity, private val kind: Int) :
    OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        when (kind) {
            1 -> (activity as DeepLinkHandlerActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            2 -> (activity as LoginDeeplinkActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            6 -> (activity as DiscussActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            7 -> (activity as DiscussAuthorPostsActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            9 -> (activity as DiscussCustomCategoryActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            17 -> (activity as ImpartusWebViewActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            19 -> (activity as VideoActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            26 -> (activity as EdgeUniversalNavigationActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            27 -> (activity as VideoDownloadListActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
            // The screens built on HiltInjectedActivity (PDF reader, discuss comment/notification/
            // leader board, summaries, video players, ebook downloads, solutions).
            else -> (activity as HiltInjectedActivity).let {
                if (!it.injected) { it.injected = true; checkNotNull(it.provideValue()) }
            }
        }
    }
}
