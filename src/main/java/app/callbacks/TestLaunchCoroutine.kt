/*
 * Runs after a single test model has been fetched. It saves the exam data, dismisses the loader's
 * dialog, then opens either the speed-improvement screen or the regular test module screen before
 * finishing the loader activity. It implements the suspend function type that takes a
 * CoroutineScope, so an instance can be passed directly as a coroutine block, and invoke only
 * delegates to run.
 */
package app.callbacks

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.config.Constants
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class TestLaunchCoroutine(
    private val activity: TestLoaderActivity,
    private val response: TestSingleModelResponse
) : suspend (CoroutineScope) -> Unit {

    /** Launch form: `lifecycleScope.launch(block = TestLaunchCoroutine(activity, response, null))`. */
    constructor(activity: TestLoaderActivity, response: TestSingleModelResponse, completion: Continuation<*>?) :
        this(activity, response)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        TestLoaderActivity.saveTestData(response.mockSingleExamDataResponse)
        activity.dismissDialog()

        // Only the value 1 selects the speed test; any other value, including 0, falls through to
        // the regular test module.
        if (response.mockSingleExamDataResponse.isSpeedTestData == 1) {
            // The speed path copies the exam name and url extras from the loader's own intent,
            // which are null when absent, and adds isMock set to true.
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
            // This path uses the Constants keys and throws if the loader's intent has no extras
            // bundle, because of the !! on extras.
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
