package `in`.quaralix.prep.ui.component.edge

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.EdgeClassListBinding
import app.course.click.ExamListAdapter
import app.currentaffairs.ClickHandler
import app.dispatch.HiltInjectedActivity
import app.liveclass.CourseItemRouter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * "View all" of a home course card (app.currentaffairs.DispatchingClickListener, cell types 0
 * and 2): every exam of the card, which the card left in LargeDataHandler.mExamsInfo, listed
 * vertically; extra "header" is the title. A row opens its course or test (CourseItemRouter).
 */
class EdgeLiveClassSeeAllActivity : HiltInjectedActivity(14) {

    val screen: EdgeClassListBinding
        get() = binding as EdgeClassListBinding

    override fun createBinding(): ViewBinding = EdgeClassListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = EdgeViewModel::class.java

    override fun initViews() {
        val header = intent?.extras?.getString("header") ?: ""
        screen.titleText.text = header
        screen.tabLayout.visibility = View.GONE
        screen.viewPager.visibility = View.GONE
        screen.recyclerView.visibility = View.VISIBLE
        screen.recyclerView.layoutManager = LinearLayoutManager(this)
        @Suppress("UNCHECKED_CAST")
        val exams = (LargeDataHandler.getInstance()?.mExamsInfo ?: emptyList<Any?>())
            .filterIsInstance<List<*>>()
            .map { row -> row.map { it?.toString() ?: "" } }
        if (exams.isEmpty()) {
            screen.recyclerView.visibility = View.GONE
            screen.retryLayout.visibility = View.VISIBLE
            screen.retryButton.visibility = View.GONE
            screen.errorText.setText(`in`.quaralix.prep.R.string.courses_empty)
            return
        }
        screen.recyclerView.adapter = ExamListAdapter(header, this, 0, exams, false, true, CourseItemRouter(this))
    }

    override fun setupListeners() {
        screen.backButton.setOnClickListener(ClickHandler(this, 19))
    }

    override fun setupObservers() {
    }
}
