/*
 * Shows one day's article list in one of three states: loading, content or empty. The host fills
 * the public items list, then calls showState or setLoading. Each call records the state in
 * currentState and switches the progress bar, empty view and list. A content call builds a fresh
 * adapter over items, so refilled items appear only after showState runs again. The companion
 * keeps a static listener that list rows reach through callback.
 */
package app.articles

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.DayArticlesBinding
import app.base.BaseFragment
import app.common.IndexedClickListener
import app.listener.QuizActionListener
import app.ui.adapter.NewsViewHolder
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel

class ArticlesFragment : BaseFragment<DayArticlesBinding, ArticlesViewModel>() {
    companion object{
        /**
         * Static, so it outlives this fragment and is shared by every instance until it is
         * reassigned.
         */
        var sharedCache:QuizActionListener? = null
        /** The host under the name the list's clicks use. */
        val callback get() = sharedCache
    }
    var isExpanded = false
    override val usesActivityViewModel = true

    val items = ArrayList<Any>()
    private val STATE_LOADING = 1
    private val STATE_CONTENT = 2
    private val STATE_EMPTY = 3

    /** The state shown last; the host shows it again after refilling items. */
    var currentState = STATE_CONTENT


    override fun createBinding(): DayArticlesBinding {
        return DayArticlesBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ArticlesViewModel> {
        return  ArticlesViewModel::class.java
    }

    // The list's clicks read the date, the no-header flag and the loading state under these names.
    fun readInput() = getFragmentDate()
    /**
     * Alias of isExpanded; the value is read only when the content adapter is built.
     */
    var isInputEmpty: Boolean
        get() = isExpanded
        set(value) { isExpanded = value }
    /**
     * Always yields the loading code 1 for callers to pass to setLoading, not whether loading is
     * on screen.
     */
    val isLoading get() = STATE_LOADING
    fun setLoading(state: Int) = showState(state)

    /**
     * Yields an empty string when there are no arguments, no date key, or a null value under the
     * key.
     */
    fun getFragmentDate(): String {
        var fragmentDate = ""
        arguments?.let {
            if (it.containsKey("_EXTRA_FRAGMENT_DATE")) {
                fragmentDate = it.getString("_EXTRA_FRAGMENT_DATE") ?: ""

            }
        }

        return fragmentDate

    }

    fun showState(state: Int) {
        currentState = state
        // Any value other than the three codes only updates currentState and leaves the views as
        // they were.
        when (state) {
            STATE_LOADING -> {
                // Clearing here means a later content call shows an empty list unless items are
                // refilled first.
                items.clear()
                binding.progressBar?.setVisibility(View.VISIBLE)
                binding.noDataView.container?.setVisibility(View.GONE)
                binding.recyclerView?.setVisibility(View.GONE)
            }
            STATE_CONTENT -> {
                binding.progressBar?.setVisibility(View.GONE)
                binding.noDataView.container?.setVisibility(View.GONE)
                binding.recyclerView?.setVisibility(View.VISIBLE)
                val mAdapter = NewsViewHolder(
                    requireActivity(),
                    items,
                    isExpanded,
                    getFragmentDate(), this
                )
                binding.recyclerView
                    ?.apply {
                        layoutManager = LinearLayoutManager(activity)
                    }
                binding.recyclerView
                    ?.apply {
                        adapter = mAdapter
                    }

            }
            STATE_EMPTY -> {
                binding.progressBar?.setVisibility(View.GONE)
                binding.noDataView.container?.setVisibility(View.VISIBLE)
                binding.recyclerView?.setVisibility(View.GONE)
                binding.noDataView.container?.setOnClickListener(IndexedClickListener(this, 21))
            }


        }
    }
}
