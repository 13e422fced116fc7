package app.home2

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity

/**
 * Result of an attempted daily free test ("eventId", "type" = result): hands over to the result
 * screen for that attempt and closes.
 */
class SimpleEvaluation : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventId = intent.extras?.getString("eventId")
        if (!eventId.isNullOrBlank() && eventId != "null") {
            startActivity(Intent(this, SummaryAnalyticsActivity::class.java).putExtra("summerUrl", eventId))
        }
        finish()
    }
}
