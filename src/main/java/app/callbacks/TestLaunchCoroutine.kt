package app.callbacks

import android.content.Intent
import app.config.Constants
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class TestLaunchCoroutine(
    private val activity: TestLoaderActivity,
    private val response: TestSingleModelResponse
) {

    suspend fun run() {
        TestLoaderActivity.saveTestData(response.mockSingleExamDataResponse)
        activity.dismissDialog()

        if (response.mockSingleExamDataResponse.isSpeedTestData == 1) {
            activity.startActivity(
                Intent(
                    activity.applicationContext, SpeedImprovementTestActivity::class.java
                ).putExtra(
                    "com.bundle.exam.name", activity.intent!!.extras?.getString(
                        "com.bundle.exam.name"
                    )
                ).putExtra(
                    "url", activity.intent!!.extras?.getString(
                        "url"
                    )
                ).putExtra("isMock", true)
            )
            activity.finish()
        } else {
            activity.startActivity(
                Intent(
                    activity.applicationContext, TestModuleActivity::class.java
                ).putExtra(
                    Constants.EXTRA_MOCK, true
                ).putExtra(
                    Constants.EXTRA_EXAM, activity.intent.extras!!.getString(Constants.EXTRA_EXAM)
                )
            )
            activity.finish()
        }
    }
}
