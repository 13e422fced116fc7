package `in`.quaralix.prep.ui.component.analytics

import android.content.Intent
import app.base.BaseActivity
import app.config.Constants
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.databinding.ActivityMainDummyBinding

@AndroidEntryPoint
class DummyReattentredirectorActivity : BaseActivity() {
    private val vb: ActivityMainDummyBinding
        get() = binding as ActivityMainDummyBinding
    private val vm: AnalyticsViewModel
        get() = viewModel as AnalyticsViewModel


    override fun createBinding(): ActivityMainDummyBinding = ActivityMainDummyBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AnalyticsViewModel> = AnalyticsViewModel::class.java

    override fun setupObservers() {

        // Missing string extras are read as null and passed on as null.
        val exam=intent.getStringExtra("exam_name")
        val from=intent.getStringExtra("com.from")
        // Defaults to false when the caller did not set the flag.
        val ansVisible= intent.getBooleanExtra(Constants.ansVisible,false)
        val summerUrl=intent.getStringExtra("summerUrl")
        // This local intent shadows the activity's own, so every incoming extra must be read above
        // this line.
        val intent = Intent(applicationContext, SummaryAnalyticsActivity::class.java)
        intent.putExtra("com.from", from)
        intent.putExtra("exam_name", exam)
        intent.putExtra(Constants.ansVisible,ansVisible)
        intent.putExtra("summerUrl",summerUrl)
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Finishing right after the launch keeps this pass-through screen off the back stack.
        finish()
    }

    override fun setupListeners() {

    }

}
