package app.edge2

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * Details of one locked mock test from the course upgrade tab: its title (first entry of the lesson
 * row), the course description, and a button that opens the plans page, preferring the buy link and
 * falling back to the payment link, as the tab itself does.
 */
class MockTestDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mock_test_details)
        val row = intent.getStringArrayListExtra("namestr") ?: intent.getStringArrayListExtra("NotesItem")
        findViewById<TextView>(R.id.mock_details_title).text = row?.firstOrNull().orEmpty()
        findViewById<TextView>(R.id.mock_details_description).text =
            intent.getStringExtra("mockapidescription") ?: intent.getStringExtra("mockedutainetitem").orEmpty()
        val buyUrl = intent.getStringExtra("mockurlbuyNowId")
        val planUrl = if (!buyUrl.isNullOrBlank()) buyUrl else intent.getStringExtra("mockurlpaymentId")
        val upgrade = findViewById<Button>(R.id.mock_details_upgrade)
        upgrade.isEnabled = !planUrl.isNullOrBlank()
        upgrade.setOnClickListener {
            startActivity(Intent(this, TestUpgradeActivity::class.java).putExtra("plan.type", planUrl))
        }
    }
}
