/*
 * Loads a test or a quiz of the day chosen by the intent extras, stores the loaded data in
 * LargeDataHandler, shows the start button, and opens the matching test screen when an action
 * comes in. setupObservers launches the fetch in the view model's scope. The test branch is taken
 * when the part-test, FLAG_KEY or EXTRA_TEST_URL key is present; the quiz branch is taken only
 * when none of those is present and PRESENCE_KEY is. setupListeners observes the matching response
 * LiveData using the same key checks. The handlers fill LargeDataHandler and set testMode, which
 * onActionSelected later reads to choose between TestModuleActivity and
 * SpeedImprovementTestActivity.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.Button
import android.widget.RelativeLayout
import app.binding.ButtonRowBinding
import app.config.Constants
import app.config.SessionManager
import app.config.TestActionCallback
import app.currentaffairs.ClickHandler
import app.dispatch.HiltInjectedActivity
import observers.LiveDataObserver
import android.widget.Toast
import app.config.ValueBox
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import listeners.SectionOwner
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import java.util.HashMap
import testsection.coroutines.fetchQuizData
import testsection.coroutines.fetchTestData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TestLoaderActivity :
    HiltInjectedActivity(16),
    SectionOwner,
    TestActionCallback {
    /**
     * Casts the base class's binding, which createBinding builds as a ButtonRowBinding.
     */
    private val vb: ButtonRowBinding
        get() = binding as ButtonRowBinding
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel


    /**
     * Start-test form choices made through saveFormValue; each entry is also written to the
     * "Start_Test_Pref" preferences.
     */
    val formValues = HashMap<String, String>()

    /**
     * A false continueRequested only closes the loader. Otherwise the route depends on testMode: 1
     * opens the speed-improvement screen, and any other value opens TestModuleActivity. For
     * example, "normaltest" with testMode 0 opens TestModuleActivity with FLAG_KEY true and
     * SOURCE_KEY copied over.
     */
    override fun onActionSelected(testName: String?, continueRequested: Boolean) {

        if (testName == "normaltest") {
            if (continueRequested) {

                // testMode is set only by handleTestDataResponse in this class, so a quiz load
                // leaves it at DEFAULT_MODE and reaches this branch.
                if (testMode != 1) {
                    // The intent must carry extras here, because of the !!; SOURCE_KEY itself may
                    // be absent and is then passed on as null.
                    startActivity(
                        Intent(applicationContext, TestModuleActivity::class.java).putExtra(
                            Constants.FLAG_KEY,
                            true
                        )
                            .putExtra(
                                Constants.SOURCE_KEY,
                                intent.extras!!
                                    .getString(Constants.SOURCE_KEY)
                            )
                    )
                    this.finish()

                } else {
                    // The exam name and url are read with safe calls, so a missing one is
                    // forwarded as null rather than throwing.
                    startActivity(
                        Intent(
                            applicationContext,
                            SpeedImprovementTestActivity::class.java
                        ).putExtra(
                            "com.bundle.exam.name",
                            getIntent()!!.getExtras()?.getString("com.bundle.exam.name")
                        )
                            .putExtra("url", getIntent()!!.getExtras()?.getString("url"))
                            .putExtra("isMock", true)
                    )
                    finish()
                }
            } else {
                finish()
            }
        } else {
            // Test names other than "normaltest" need FIRST_KEY, SECOND_KEY and THIRD_KEY in the
            // extras; any missing one throws before the next screen starts.
            if (continueRequested) {
                if (testMode != 1) {
                    startActivity(
                        Intent(applicationContext, TestModuleActivity::class.java).putExtra(
                            Constants.FLAG_KEY,
                            false
                        )
                            .putExtra(
                                Constants.FIRST_KEY,
                                getIntent()!!.getExtras()!!.getString(
                                    Constants.FIRST_KEY
                                )!!
                            )
                            .putExtra(
                                Constants.SECOND_KEY,
                                getIntent()!!.getExtras()!!
                                    .getString(Constants.SECOND_KEY)!!
                            )
                            .putExtra(
                                Constants.THIRD_KEY,
                                getIntent()!!.getExtras()!!.getString(
                                    Constants.THIRD_KEY
                                )!!
                            )
                    )
                    getIntent()!!.getExtras()!!.getString(Constants.THIRD_KEY)!!
                    getIntent()!!.getExtras()!!.getString(Constants.FIRST_KEY)!!
                    getIntent()!!.getExtras()!!.getString(Constants.SECOND_KEY)!!
                    this.finish()
                } else {
                    startActivity(
                        Intent(
                            applicationContext,
                            SpeedImprovementTestActivity::class.java
                        ).putExtra(
                            "com.bundle.exam.name",
                            getIntent()!!.getExtras()?.getString("com.bundle.exam.name")
                        )
                            .putExtra("url", getIntent()!!.getExtras()?.getString("url"))
                            .putExtra(
                                "isMock", true
                            )
                    )
                    this.finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onPageSelected(page: Int) {
    }

    override fun onDismissRequested() {

    }

    /**
     * The keys checked here mirror those in setupObservers, so whichever fetch is launched has an
     * observer for its response. errorEvent is observed in every case.
     */
    override fun setupListeners() {

        if ((getIntent().extras!!.containsKey(Constants.FLAG_KEY) || getIntent().extras!!
                .containsKey("com.bundle.part.test") || getIntent().extras!!.containsKey(Constants.EXTRA_TEST_URL))
        ) {
            LiveDataObserver.observe(
                this,
                (viewModel as TestModuleViewModel).testDataResponse,
                this::handleTestDataResponse
            )
        }
        // This is checked on its own, so an intent carrying both kinds of key observes both
        // responses.
        if ((getIntent().extras!!.containsKey(Constants.PRESENCE_KEY))) {
            LiveDataObserver.observe(
                this,
                vm.currentAffairsResponse,
                this::handleCurrentAffairsDataResponse
            )
        }

        LiveDataObserver.observe(
            this,
            vm.errorEvent,
            this::showErrorText
        )
    }

    override fun setupObservers() {
        // Keeps the start button area hidden until a successful load makes it visible.
        vb.doubtLayout.visibility = View.GONE

        if (intent != null && intent.extras != null) {
            if (intent?.extras!!.containsKey("com.bundle.part.test") ||
                        intent?.extras!!.containsKey(Constants.FLAG_KEY) || intent?.extras!!.containsKey(Constants.EXTRA_TEST_URL)
            ) {
                // Drops any previous test from the shared holder before a new one is loaded.
                LargeDataHandler.getInstance()?.clear()
                val context = applicationContext
                // A token is fetched only when adminInfo is set; without one no fetch starts and
                // the button stays hidden.
                val userToken = if (SessionManager.getInstance().adminInfo != null) {
                    context?.let { SessionManager.getUserToken(it) }
                } else null

                if (userToken != null) {
                    // Test rows and push links name the test by its url; a re-attempt by its code.
                    val sectionId = getIntent().getExtras()!!.getString(Constants.SOURCE_KEY)
                        ?: getIntent().getExtras()!!.getString(Constants.EXTRA_TEST_URL) ?: getIntent().getExtras()!!.getString(Constants.KEY_TEST_CODE)
                    // SOURCE_KEY wins over EXTRA_TEST_URL, which wins over KEY_TEST_CODE. When all
                    // three are absent, nothing is fetched.
                    if (sectionId != null) {
                        val model = viewModel as TestModuleViewModel
                        // viewModelScope ties the fetch to the view model, so it is cancelled only
                        // when the view model is cleared, not when the activity is recreated.
                        model.viewModelScope.launch { fetchTestData(model, sectionId, userToken) }
                    }
                }
            } else if (intent?.extras!!.containsKey(Constants.PRESENCE_KEY)) {
                val model = viewModel as TestModuleViewModel
                // The quiz branch requires both the url in FIRST_KEY and the date in SECOND_KEY;
                // either missing throws.
                val quizUrl = intent?.extras!!.getString(Constants.FIRST_KEY)!!
                val quizDate = intent?.extras!!.getString(Constants.SECOND_KEY)!!
                model.viewModelScope.launch { fetchQuizData(model, quizUrl, quizDate) }
            }
        }
        vb.actionBTN.setOnClickListener(ClickHandler(this, 22))
    }


    /**
     * A loaded test is handed over in memory and the start button shows; a failed load says so
     * and closes the loader.
     */
    private fun handleTestDataResponse(status: Resource<*>) {
        // On success the test is converted and stored, and testMode takes isSpeedTestData. The
        // button is shown even if data is null, in which case nothing is stored. A state that is
        // neither success nor error hides the button.
        when (status) {
            is Resource.Success<*> -> {
                (status.data as TestSingleModelResponse?)?.let { saveTestData(it.mockSingleExamDataResponse); testMode = it.mockSingleExamDataResponse.isSpeedTestData }
                vb.doubtLayout.visibility = View.VISIBLE
            }
            is Resource.DataError<*> -> {
                Toast.makeText(this, "Unable to load the test", Toast.LENGTH_SHORT).show()
                finish()
            }
            else -> vb.doubtLayout.visibility = View.GONE
        }
    }

    /** A loaded quiz of the day is handed over in memory and the start button shows; a done one opens its solutions. */
    private fun handleCurrentAffairsDataResponse(status: Resource<*>) {
        when (status) {
            is Resource.Success<*> -> {
                // the first commit's quiz observer (26) opens a done quiz's solutions
                if (((status.data as CurrentAffairsQuestOnDateModelResponse?)?.currentAffairsTestResponse?.getTestStatus() ?: 0) != 0) {
                    app.playerview.ResourceObserver(1, this, TestLoaderActivity::class.java, "handleCurrentAffairsDataResponse",
                        "handleCurrentAffairsDataResponse(Lin/quaralix/prep/data/Resource;)V", 0, 26).invoke(status)
                    return
                }
                // Only an unfinished quiz is stored for the test screen to read.
                LargeDataHandler.getInstance()?.setQuizQuestionAnswerInfo(
                    (status.data as CurrentAffairsQuestOnDateModelResponse?)?.currentAffairsTestResponse
                )
                vb.doubtLayout.visibility = View.VISIBLE
            }
            is Resource.DataError<*> -> {
                Toast.makeText(this, "Unable to load the quiz", Toast.LENGTH_SHORT).show()
                finish()
            }
            else -> vb.doubtLayout.visibility = View.GONE
        }
    }

    /** An error posted by the view model is shown once. */
    private fun showErrorText(event: ValueBox<String>) {
        // The ready flag marks the event as consumed, so a redelivered value, for example after
        // re-observing, does not show the toast again.
        if (!event.ready) {
            event.ready = true
            Toast.makeText(this, event.value, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAfterCreate(savedInstanceState: Bundle?) {

    }

    /**
     * Stays at DEFAULT_MODE (0) until a loaded test sets it; onActionSelected treats only 1
     * specially.
     */
    var testMode = DEFAULT_MODE
    /**
     * The same key overwrites both the map entry and the stored preference. commit() writes
     * synchronously on the calling thread.
     */
    fun saveFormValue(formKey: String, selectedItem: String) {
        formValues.put(formKey, selectedItem)
        val sharedPreferences = getApplicationContext().getSharedPreferences(
            "Start_Test_Pref",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putString(formKey, selectedItem)
        editor.commit()
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    override fun onSubmit() {}
    override fun onCancel() {}



    /**
     * Inflated without a parent. The root RelativeLayout fills both of the binding's layout slots,
     * and a layout without R.id.button throws, naming the missing id.
     */
    override fun createBinding(): ButtonRowBinding {
        val rootView = layoutInflater.inflate(R.layout.button_row, null, false)
        val rootLayout = rootView as RelativeLayout
        val buttonView = ViewBindings.findChildViewById<View>(rootView, R.id.button) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources().getResourceName(R.id.button)
                )
            )
        return ButtonRowBinding(rootLayout, rootLayout, buttonView)
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        /**
         * When the conversion returns null, the holder keeps whatever it had, which after
         * setupObservers' clear is nothing. The !! throws if no LargeDataHandler instance exists.
         */
        fun saveTestData(testData: TestResponseModel) {
            val manipulation = TestDataManipulation().getNewTestData(testData)
            if (manipulation != null) {
                LargeDataHandler.getInstance()!!.setTestManipulation(manipulation)
            }
        }
    }
}
