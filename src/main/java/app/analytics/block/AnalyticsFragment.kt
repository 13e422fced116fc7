/*
 * Shows one tab of analytics blocks, picked by the "position" argument from the model held by
 * LargeDataHandler. Blocks of type "verticalbargroup" get their bar data sets built on a
 * background coroutine, then the list adapter is installed on the main thread and the progress bar
 * hidden. Scroll callbacks either post a ScrollRunnable that moves the list vertically, or send a
 * ScrollAnalyticsModel with the tab position through AppDispatchers. The binding is built by hand
 * from the inflated layout.
 */
package app.analytics.block

import analytics.view.AnalyticsContract
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.binding.ProgressListBinding
import app.events.AppDispatchers
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings

class AnalyticsFragment : BaseFragment<ProgressListBinding, AnalyticsViewModel>(), AnalyticsContract {
    override fun createBinding(): ProgressListBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_progress, null, false)
        // id is moved to the next view before each lookup, so if progressBar is found but
        // recyclerView is not, the exception names recyclerView.
        var id: Int = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.progressBar)
        if (progressBar != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recyclerView)
            if (recyclerView != null) {
                return ProgressListBinding(inflate as RelativeLayout, progressBar, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }

    override fun getViewModelClass(): Class<AnalyticsViewModel> {
        return AnalyticsViewModel::class.java
    }

    /** A Hilt page of the summary pager: its view model comes from the app's view-model providers, as the host activity's do. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Loading the blocks is the only setup step; no observers are registered.
     */
    override fun initListeners() {
        loadAnalyticsBlocks()
    }

    override fun initObservers() {
    }


    // Puts the blocks' adapter on the list (none without an activity or arguments) and hides the
    // progress bar.
    private fun initializeSlots(blocks: List<`in`.quaralix.prep.data.dto.analytics.Blocks>, fragment: AnalyticsFragment) {
        // Runs on the main looper, called from loadAnalyticsBlocks after the chart data is built,
        // so the adapter sees the finished barDataSets.
        val activity = fragment.activity
        val arguments = fragment.arguments
        (fragment.binding as ProgressListBinding).recyclerView.adapter =
            if (activity != null && arguments != null) analytics.view.BlocksAdapter(activity, blocks, activity, arguments.getInt("position"), fragment) else null
        (fragment.binding as ProgressListBinding).progressBar.visibility = ProgressBar.GONE
    }

    /**
     * Returns without changing any view if there is no shared model, no arguments, or no blocks
     * for the tab.
     */
    fun loadAnalyticsBlocks() {
        val analyticsModel = LargeDataHandler.getInstance()?.getAnalyticsModel() ?: return
        val bundle = arguments ?: return
        val blocks = analyticsModel.tabs?.get(bundle.getInt("position"))?.blocks
        if (blocks != null) {
            (binding as ProgressListBinding).progressBar.visibility = ProgressBar.VISIBLE
            (binding as ProgressListBinding).recyclerView.layoutManager = LinearLayoutManager(context)
            // requireActivity throws when the fragment is detached; that exception is caught
            // below. The colour is read here, before the background work starts.
            try {
                val valueTextColor = ContextCompat.getColor(requireActivity(), R.color.dateGroupingTextColor)
                // launch without a dispatcher runs this loop on Dispatchers.Default, off the main
                // thread.
                GlobalScope.launch {
                    for (i in 0 until blocks.size) {
                        // Only this block type gets barDataSets; other blocks are left unchanged.
                        if (blocks[i].blocktype.equals("verticalbargroup")) {
                            val barDataSets: MutableList<BarDataSet> = java.util.ArrayList<BarDataSet>()
                            // Each dataset row j becomes one BarDataSet, with legend j giving its
                            // name and colour, so verticalbarlegend needs at least as many entries
                            // as dataset has rows. Entry x is the index k: row [3, 5] gives bars
                            // (0, 3) and (1, 5).
                            for (j in 0 until blocks[i].dataset.size) {
                                val entries = mutableListOf<BarEntry>()
                                for (k in 0 until blocks[i].dataset[j].size) {
                                    entries.add(BarEntry(k.toFloat(), blocks[i].dataset[j][k].toFloat()))
                                }
                                val dataSet = BarDataSet(entries, blocks[i].verticalbarlegend[j].name)
                                val color = blocks[i].verticalbarlegend[j].color
                                // An unparseable colour string falls back to the data set's
                                // default colour.
                                val parseColor = try { Color.parseColor(color) } catch (e: Exception) { dataSet.color }
                                // The colour list is cleared and then holds only the parsed
                                // colour, so every bar in the set is drawn in that one colour.
                                if (dataSet.colors == null) {
                                    dataSet.colors = ArrayList()
                                }
                                dataSet.colors.clear()
                                val arrayList: MutableList<Int> = dataSet.getColors()
                                arrayList.add(parseColor)
                                // Values are not drawn on the bars, though their text colour and
                                // size are still set.
                                dataSet.setDrawValues(false)
                                val resolve = valueTextColor
                                dataSet.setValueTextColor(resolve)
                                dataSet.setValueTextSize(11f)
                                barDataSets.add(dataSet)
                            }
                            // The result is stored on the block itself so the adapter can read it.
                            blocks[i].barDataSets = barDataSets
                        }
                    }
                    // View changes must run on the main thread, so this switches to the main
                    // looper.
                    withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher()) {
                        initializeSlots(blocks, this@AnalyticsFragment)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * "up" posts mode 0 and "down" posts mode 1 to ScrollRunnable. "left" and "right" send an
     * analytics event instead. Any other string does nothing. Handler() uses the calling thread's
     * looper, and the zero delay only defers the scroll until the current message finishes.
     */
    override fun onScroll(scrollDirection: String, amount: Float) {
        if (scrollDirection == "up") {
            Handler().postDelayed(ScrollRunnable(this@AnalyticsFragment, amount, 0), 0L)
        } else if (scrollDirection == "down") {
            Handler().postDelayed(ScrollRunnable(this@AnalyticsFragment, amount, 1), 0L)
        } else if (scrollDirection == "left") {
            val bundle = arguments
            if (bundle != null) {
                // Without arguments no event is sent. The send runs inside a coroutine.
                val position = bundle.getInt("position")
                try {
                    // the reported direction is the opposite of the swipe
                    GlobalScope.launch {
                        AppDispatchers.send(
                            ScrollAnalyticsModel(
                                "right",
                                position
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (scrollDirection == "right") {
            val bundle = arguments
            if (bundle != null) {
                // Mirrors the "left" case with the direction swapped the other way.
                val position = bundle.getInt("position")
                try {
                    GlobalScope.launch {
                        AppDispatchers.send(
                            ScrollAnalyticsModel(
                                "left",
                                position
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
