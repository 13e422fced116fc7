package app.liveclass

import android.content.Context
import android.content.Intent
import app.config.Constants
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity

/**
 * Opens what a course card's exam row reports (ExamListAdapter's callback), the way the course
 * screens do: a course opens its sessions screen, an available ("AV") test opens the test and any
 * other test its summary. A test without a URL is locked and opens nothing.
 */
class CourseItemRouter(private val context: Context) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        try {
            if (event is LiveClassItemClickForUrl) {
                val url = event.url
                if (url != null && url.isNotBlank() && url.startsWith("http")) {
                    val intent = Intent(context, EdgeLiveAllSessionsActivity::class.java)
                    intent.putExtra("_ACTION_HEADER", if (!event.name.isNullOrBlank()) event.name else "Courses")
                    intent.putExtra("_LIVE_COURSE_DETAIL_URL", url)
                    context.startActivity(intent)
                }
            } else if (event is LiveClassTestItemClickForUrl) {
                val url = event.url
                if (url != null && url.isNotBlank()) {
                    if (event.available?.startsWith("AV", true) == true) {
                        val intent = Intent(context, TestLoaderActivity::class.java)
                        intent.putExtra("_EXTRA_isFromHome", true)
                        intent.putExtra("from_edge", true)
                        intent.putExtra("com.bundle.exam.name", event.name)
                        intent.putExtra(Constants.URL, url)
                        intent.putExtra(Constants.NEW_IN_APP, false)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, SummaryAnalyticsActivity::class.java)
                        intent.putExtra("exam_name", event.name)
                        intent.putExtra("summerUrl", url)
                        context.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
