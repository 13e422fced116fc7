/*
 * Shows one analytics block as a progress chart of four series, with a grid legend of its
 * sections, and drives playback by posting a tick task on the main thread. initViews finds the
 * block in the shared analytics model by the tab and block positions in its arguments. It then
 * builds chartData and both adapters and wires the two buttons. Playback state lives in playing,
 * currentIndex and tickRunnable: togglePlayback starts or stops it, scheduleTick posts the task,
 * and resetState and onPause bring the controls back to stopped.
 */
package app.analytics.block

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.SearchListBinding
import analytics.view.ProgressSectionAdapter as SectionChartAdapter
import multiadapter.AdapterContext as SectionLegendAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel

class BlockAnalyticsFragment : BaseFragment<SearchListBinding, AnalyticsViewModel>() {

    /**
     * Main-looper handler, so posted ticks run on the UI thread and can be cancelled with
     * removeCallbacks.
     */
    val handler = Handler(Looper.getMainLooper())

    var sectionAdapter: SectionChartAdapter? = null
    /**
     * Tick task most recently created by togglePlayback; pausing and onDestroyView cancel it
     * through the handler.
     */
    var tickRunnable: UpdateAdapterTask? = null
    var blocksData: BlocksData? = null
    /**
     * Playback position that scheduleTick compares against the size of blocksData.duration; it is
     * reset to 0 by resetState and when it wraps around.
     */
    var currentIndex = 0
    /**
     * True once togglePlayback has scheduled a tick; it decides whether the next toggle starts or
     * stops.
     */
    var playing = false

    // Chart data per series name
    var chartData: Map<String, Map<String, List<Int>>> = emptyMap()

    override fun createBinding(): SearchListBinding =
        SearchListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> =
        AnalyticsViewModel::class.java

    /** A Hilt page of an analytics block's pager: its view model comes from the app's view-model providers, as the host activity's do. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun initViews() {
        // Any failure, such as a missing series list hitting !!, is printed and skips the rest of
        // this method, including the click listeners below.
        try {
            requireActivity()
            // Starts from the stopped state: playing false, index 0, action button shown.
            resetState()

            val model = LargeDataHandler.getInstance()?.getAnalyticsModel()
            val args = arguments

            if (model != null && args != null) {
                // Bundle.getInt gives 0 when a key is absent, so a missing position selects the
                // first tab or block.
                val tabPos = args.getInt("tab_position")
                val blockPos = args.getInt("block_position")

                val data: BlocksData? =
                    model.tabs?.get(tabPos)?.blocks?.get(blockPos)?.data

                blocksData = data

                data?.let {

                    // Hide extra views
                    binding.innerBinding.headerView.setVisibility(View.GONE)
                    binding.innerBinding.filterView.setVisibility(View.GONE)
                    binding.innerBinding.footerView.setVisibility(View.GONE)

                    // RecyclerView 1
                    binding.innerBinding.chartList.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                    // Build chart data (Visited, Correct, Wrong, Accuracy)
                    chartData = mapOf(
                        Pair("Visited", it.visited!!),
                        Pair("Correct", it.correct!!),
                        Pair("Wrong", it.wrong!!),
                        Pair("Accuracy", it.accuracy!!)
                    )

                    // RecyclerView 2
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(requireContext(), 4)

                    // Legend grid of four columns, built from the block's section colours and
                    // section names.
                    binding.recyclerView.adapter =
                        SectionLegendAdapter(
                           requireContext(),
                           it.sectionColours,
                           it.sections,
                           6
                       )
                    binding.iconImage.setImageResource(R.drawable.ic_play_btn_sec)
                    // The play/pause icon stays hidden until playback starts, so the action button
                    // is the only visible control.
                    binding.iconImage.visibility = View.INVISIBLE

                    binding.innerBinding.actionButton.setVisibility(View.VISIBLE)

                    // mapOf keeps insertion order, so the chart adapter receives the series keys
                    // as Visited, Correct, Wrong, Accuracy.
                    setupSectionAdapter(true)
                }
            }

            // resetState sets playing to false first, so this click always starts playback from
            // index 0. The icon click instead flips the current state.
            binding.innerBinding.actionButton.setOnClickListener { resetState(); togglePlayback() }
            binding.iconImage.setOnClickListener { togglePlayback() }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initObservers() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending tick so none is delivered after the view is gone.
        tickRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Only the true branch builds anything: a new chart adapter over all chartData series, with
     * the block's sections, maximum value and colours, starting at 0. With blocksData null,
     * nothing happens.
     */
    fun setupSectionAdapter(isAccuracy: Boolean) {
        blocksData?.let {
            if (isAccuracy) {
                sectionAdapter =
                    SectionChartAdapter(
                        requireContext(),
                        it.sections!!,
                        chartData.keys.toList(),
                        chartData,
                        it.maxxval!!,
                        it.sectionColours!!,
                        0
                    )

                binding.innerBinding.chartList.adapter = sectionAdapter
            }
        }
    }

    /**
     * Rebuilds the chart adapter and returns the controls to their stopped look; it does not touch
     * the handler.
     */
    fun resetState() {
        setupSectionAdapter(true)

        playing = false
        currentIndex = 0

        binding.innerBinding.actionButton.setVisibility(View.VISIBLE)
        binding.iconImage.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
    }

    /**
     * When stopped, this creates a new tick task, schedules it and swaps the action button for the
     * icon and title. When playing, it cancels the pending tick and shows the start icon.
     * wasInitiatedInitially matters only when stopped: it returns without starting. Exceptions are
     * swallowed, which leaves playing unchanged.
     */
    fun togglePlayback(wasInitiatedInitially: Boolean = false, isInitial: Boolean = false) {
        try {
            if (!playing) {
                if (wasInitiatedInitially) return

                tickRunnable = UpdateAdapterTask(this, 0)

                scheduleTick(isInitial)

                binding.innerBinding.actionButton.visibility = View.GONE
                binding.iconImage.setImageResource(R.drawable.ic_play_btn_sec)
                binding.iconImage.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                playing = true
            } else {
                tickRunnable?.let { handler.removeCallbacks(it) }
                playing = false
                binding.iconImage.setImageResource(R.drawable.ic_start_btn)
                binding.iconImage.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }

    /**
     * isInitial posts at once. Otherwise, with a duration list of size 5, currentIndex 5 wraps to
     * 0 and posts at once, while currentIndex 2 posts after 600 ms. An empty duration list always
     * takes the wrap path.
     */
    fun scheduleTick(isInitial: Boolean) {
        if (isInitial) {
            handler.post(tickRunnable!!)
        } else {
            if (currentIndex >= blocksData?.duration!!.size) {
                currentIndex = 0
                handler.post(tickRunnable!!)
            } else {
                handler.postDelayed(tickRunnable!!, 600)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses a running playback; when already stopped, the true flag makes this call return
        // without starting.
        togglePlayback(true, false)
    }

    override fun onResume() { super.onResume() }
    override fun onStop() { super.onStop() }
}
