package app.home2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.R

/**
 * Opened by a daily free test card while offline ("eventid", "fcm", "testtype"): it says so and
 * starts the test through ProductDataHandler once the device is back online.
 */
class OfflineTestMain : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tests_offline_test)
        val message = findViewById<TextView>(R.id.offlineMessage)
        findViewById<Button>(R.id.offlineRetry).setOnClickListener {
            if (GlobalData.getInternetStatus(this)) {
                val extras = intent.extras
                ProductDataHandler.startNow(
                    this, "0", extras?.getString("eventid") ?: "0", "1", extras?.getString("fcm"), null,
                    extras?.getString("testtype") ?: OliveConstants.MOCK_TEST, extras?.getString("testtype") ?: OliveConstants.MOCK_TEST
                )
                finish()
            } else {
                message.visibility = View.VISIBLE
                message.setText(R.string.tests_offline_retry)
            }
        }
    }
}
