/*
 * Shows the filter list for the test section in a recycler view, reading its inputs from
 * LargeDataHandler's singleton and from the view model shared with the activity. newInstance
 * stores the screen and view types as arguments, and initViews reads them back with the current
 * test page and language type to build FilterAdapter. When filter data exists, its key set becomes
 * the adapter's item list and the saved scrollPosition is restored; otherwise both are passed as
 * null. initObservers hooks the view model's testRepository to an EventObserver around TopicList.
 */
package app.test.filter

import android.view.View

import androidx.viewbinding.ViewBindings

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.base.BaseFragment
import app.events.EventObserver
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import handlers.TopicList
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class TestFilterFragment : BaseFragment<RecyclerBinding, TestModuleViewModel>() {
    /**
     * Casts the base class's viewModel; getViewModelClass asks for TestModuleViewModel, so the
     * types match.
     */
    private val vm: TestModuleViewModel
        get() = viewModel as TestModuleViewModel


    val isFilterEnabled: Boolean
        get() = true

    /**
     * Assigned on both branches of initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterAdapter: FilterAdapter

    companion object {
        /**
         * The screen and view types are read back from these argument keys in initViews.
         */
        fun newInstance(viewType: Int, screenType: Int): TestFilterFragment {
            val args = Bundle()
            args.putInt("Filter_Screen_Type", screenType)
            args.putInt("Filter_View_Type", viewType)
            val fragment = TestFilterFragment()
            // Arguments must be set before the fragment is shown, because initViews calls
            // requireArguments, which throws for a fragment built with the bare constructor.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModelClass(): Class<TestModuleViewModel> {
        return TestModuleViewModel::class.java
    }

    /**
     * A root layout without filterRecyclerView fails fast, with the resource name in the message.
     */
    // The questions and answers live in the test screen's view model, shared with this page.
    override val usesActivityViewModel: Boolean = true

    /**
     * The root must be a RelativeLayout for the cast in the return.
     */
    override fun createBinding(): RecyclerBinding {
        val root = layoutInflater.inflate(
            R.layout.fragment_recycler_list, /* root= */
            null, false
        )
        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.filterRecyclerView) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = root.resources.getResourceName(R.id.filterRecyclerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return RecyclerBinding(root as RelativeLayout, recyclerView)
    }

    /**
     * The cast is unchecked, so the compiler does not match the observer against testRepository's
     * value type.
     */
    override fun initObservers() {
        // Events are observed with this fragment as the lifecycle owner, so delivery stops after
        // it is destroyed.
        // The view model posts each scroll request wrapped in a FrameTask, so it is handled once.
        @Suppress("UNCHECKED_CAST")
        vm.testRepository.observe(this, EventObserver(TopicList(this, 13)) as androidx.lifecycle.Observer<Any?>)
    }

    /**
     * Every !! on getInstance() throws NullPointerException if the singleton is missing. Both
     * branches pass the same page, types and language; only the filter data and key list differ.
     */
    override fun initViews() {
        LinearLayoutManager(context).let {
            binding.recyclerView.layoutManager = it
        }
        if (LargeDataHandler.getInstance()!!.filterModelData != null) {
            // The keys are copied into a new ArrayList in the map's iteration order, so later
            // changes to the map's key set do not change this list.
            filterAdapter = FilterAdapter(
                context,
                activity,
                LargeDataHandler.getInstance()!!.testVpCurrentItem,
                requireArguments().getInt("Filter_View_Type"),
                requireArguments().getInt("Filter_Screen_Type"),
                LargeDataHandler.getInstance()!!.languageType,
                LargeDataHandler.getInstance()!!.filterModelData,
                ArrayList(LargeDataHandler.getInstance()!!.filterModelData!!.filterWithKeyMap.keys),
                vm
            )
            binding.recyclerView.adapter = filterAdapter
            if (LargeDataHandler.getInstance()!!.filterModelData != null) {
                // scrollToPosition jumps without animation to the saved position.
                binding.recyclerView.scrollToPosition(LargeDataHandler.getInstance()!!.filterModelData!!.scrollPosition)
            }
        } else {
            filterAdapter = FilterAdapter(
                context,
                activity,
                LargeDataHandler.getInstance()!!.testVpCurrentItem,
                requireArguments().getInt("Filter_View_Type"),
                requireArguments().getInt("Filter_Screen_Type"),
                LargeDataHandler.getInstance()!!.languageType,
                null,
                null,
                vm
            )
            binding.recyclerView.adapter = filterAdapter
            if (LargeDataHandler.getInstance()!!.filterModelData != null) {
                binding.recyclerView.scrollToPosition(LargeDataHandler.getInstance()!!.filterModelData!!.scrollPosition)
            }
        }
    }
}
