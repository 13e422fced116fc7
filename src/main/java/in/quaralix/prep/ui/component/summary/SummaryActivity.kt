/*
 * Shows an exam's analysis summary in a tabbed pager. With an "is_backup" extra the model comes
 * from the in-memory LargeDataHandler. Otherwise the "summerUrl" extra is fetched through the view
 * model's repository and posted to summaryData, which setupListeners routes through handleResponse
 * to showSummary. showSummary saves the model back to LargeDataHandler, picks the pager layout and
 * sets the share row's visibility, and it closes the screen if any of that fails. A RESULT_OK from
 * the share request shows a snackbar.
 */
package `in`.quaralix.prep.ui.component.summary

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.binding.SummaryBinding2 as SummaryBinding
import com.google.android.material.snackbar.Snackbar
import app.summary.SummaryClickListener
import observers.LiveDataObserver
import com.google.android.material.snackbar.BaseTransientBottomBar
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.analysis.summary.AnalysisPagerAdapter
import app.dispatch.HiltInjectedActivity

@AndroidEntryPoint
class SummaryActivity : HiltInjectedActivity(8) {
    /**
     * Both getters cast the base class's binding and viewModel, so they hold only while
     * createBinding and getViewModelClass return these exact types.
     */
    private val vb: SummaryBinding
        get() = binding as SummaryBinding
    private val vm: SummaryViewModel
        get() = viewModel as SummaryViewModel

    private val SHARE_REQUEST_CODE  = 101
    /**
     * These two fields are copied from the model each time showSummary succeeds, and until then
     * they stay 0 and null.
     */
    var useNewTestApp       = 0
    var solutionUrl : String? = null

    /** The request code the share screen answers to (see onActivityResult). */
    val shareRequestCode get() = SHARE_REQUEST_CODE

    companion object{
        const val ZERO = 0
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // On API 22 and below the override configuration is dropped rather than passed to the
        // superclass, so the activity keeps its default configuration there.
        if (Build.VERSION.SDK_INT <= 22) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    override fun createBinding() = SummaryBinding.inflate(layoutInflater)

    override fun setupObservers() {
        try {
            if (app.analytics.EventTracker.getInstance() != null)
                app.analytics.EventTracker.logSelectContent(applicationContext, "SolutionSummeryScreen", "view_page")
            // In the backup path, a null singleton or a null summaryData makes the let yield null,
            // so the elvis branch finishes the screen; when data is present, showSummary returns
            // Unit and finish is skipped.
            if(intent.extras?.containsKey("is_backup") == true){
                LargeDataHandler.getInstance()?.summaryData?.let {showSummary(LargeDataHandler.getInstance()?.summaryData)
                } ?: finish()

            } else {
                // Without a "summerUrl" extra nothing is fetched or posted, so the screen stays
                // empty.
                intent.extras?.getString("summerUrl")?.let { url ->
                    val model = vm
                    model.viewModelScope.launch {
                        model.summaryData.postValue(model.dataRepository.getAnalysisData(url))
                    }
                }
            }


            // The share row, the button and the toolbar's navigation icon (set up in initViews)
            // all use SummaryClickListener and are told apart by the codes 0, 1 and 2.
            vb.row.setOnClickListener(
                SummaryClickListener(
                this,
                    ZERO)
            )

            vb.button.setOnClickListener( SummaryClickListener(this,1))
        }catch (ex:Exception){
            // A failure here is only printed and the activity stays open, unlike showSummary,
            // which finishes.
            ex.printStackTrace()
        }
    }



    override fun getViewModelClass() = SummaryViewModel::class.java

    override fun setupListeners() {
        LiveDataObserver.observe(this, vm.summaryData, ::handleResponse)
    }

    fun showSummary(dataModel: Any?) {
        try {
            // The dialog is dismissed before the type check, so a payload that isn't an
            // AnalysisBaseModel leaves the screen with no dialog and no pager.
            dismissDialog()
            if(dataModel !is AnalysisBaseModel) return
            // This is the same store that the "is_backup" path in setupObservers reads from.
            LargeDataHandler.getInstance()!!.setSummaryData1(dataModel)
            useNewTestApp   = dataModel.useNewTestApp
            solutionUrl = dataModel.solutionUrl
            var showAiReport    = false
            dataModel.aiCoaching?.let {
                // An AI report tab is shown only when aiUrl is longer than 4 characters; a null
                // aiUrl shows no AI report tab.
                if ((it.aiUrl?.length ?: 0) > 4)
                    showAiReport    = true
            }
            // A detailAnalysisWebView longer than 3 characters (for example 4) builds the adapter
            // with true and links the tabs to the pager. A null or shorter value builds it with
            // false and hides the tab strip.
            if (dataModel.detailAnalysisWebView != null && dataModel.detailAnalysisWebView?.length!! > 3) {
                vb.pager.adapter = AnalysisPagerAdapter(supportFragmentManager, true,showAiReport , intent.extras?.getString("exam_name"))
                vb.tabLayout.setupWithViewPager(vb.pager)

            } else {
                vb.pager.adapter = AnalysisPagerAdapter(
                        supportFragmentManager,
                        false,
                        showAiReport,
                        intent.extras?.getString("exam_name")
                )
                vb.tabLayout.visibility= View.GONE
            }


            try {
                if (intent.extras != null && intent.extras!!
                                .containsKey("from_test") ) {

                    if (dataModel.cleverTapEvents != null && dataModel.cleverTapEvents?.size!! > 0) {
                        val eventName: String = dataModel.cleverTapEvents?.get("Event Name") as String
                        val obValues:HashMap<String, Any> = dataModel.cleverTapEvents as HashMap<String, Any>
                        obValues.remove("Event Name")

                     } else {
                        dataModel?.summeryModel?.let {  }

                    }
                }
            } catch (ex: Exception) {}

            // Any showShare other than 1 uses INVISIBLE, so the row keeps its space in the layout.
            if (dataModel.showShare == 1) {
                vb.row.visibility = View.VISIBLE
            } else {
                vb.row.visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
            // Any exception while building the view, including a failed LargeDataHandler lookup,
            // closes the screen.
            finish()
            return
        }
        try {
            if(intent != null && intent.extras != null && !intent.extras!!.containsKey("event_name") ){
                GlobalScope.launch{}
            }
        } catch (e: Exception) {}



    }

    /*****
     * just setup Toolbar
     */
    override fun initViews() {
        // The steps here run in order, so when "exam_name" is missing the !! throws and everything
        // after it is skipped (the up button and offscreenPageLimit). The catch only prints that
        // exception.
        try {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorDarkBlue)
            val upArrow = resources.getDrawable(R.drawable.ic_back_arrow)
            upArrow.setColorFilter(resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
            vb.toolbar.navigationIcon = upArrow
            setSupportActionBar(vb.toolbar)
            vb.toolbar.setNavigationOnClickListener(SummaryClickListener(this,2))
            title = intent.extras!!.getString("exam_name")!!
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // With a limit of 3, up to three pages on each side of the current tab stay alive
            // instead of being recreated.
            vb.pager.offscreenPageLimit = 3
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /***
     * shows the loaded summary data
     */
    private fun handleResponse(resource: Resource<Any?>) {
        // Loading is ignored. DataError only dismisses the dialog and leaves the screen open
        // without content.
        when (resource) {
            is Resource.Loading -> {
            }

            is Resource.Success<*> -> {
                showSummary(resource.data)
            }

            is Resource.DataError<*> -> {
                dismissDialog()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to SHARE_REQUEST_CODE shows the snackbar, and any other request
        // or result is passed to the superclass alone.
        if (requestCode == SHARE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val snackbar = Snackbar.make(
                    vb.pager, "Summary shared on Discuss Forum.",
                    BaseTransientBottomBar.LENGTH_LONG
                )
                snackbar.setActionTextColor(resources.getColor(R.color.colorBlueDot))
                snackbar.setAction("View") {
                }
                snackbar.show()
            }
        }
    }

    /**
     * The gradient background and transparent status bar are applied before super.onCreate runs,
     * and initViews later sets the status bar color again, to colorDarkBlue.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val background = resources.getDrawable(R.drawable.gradient_color)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }
}
