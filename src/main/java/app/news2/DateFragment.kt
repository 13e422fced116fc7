/*
 * Shows one day's news articles for a section. The date and section come from the fragment
 * arguments. `initListeners` starts the load by launching `DateNewsLoadTask` in this fragment's
 * own view model scope. The result comes back through `articlesState`, which `initObservers`
 * subscribes to `handleNewsForDateResponse`. `handleArticles` refills the shared `articles` list,
 * and `showState` switches between the progress bar, the list and the tap-to-retry holder.
 */
package app.news2

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.DayArticlesBinding
import topics.TopicList
import app.downloads.MixedListAdapter
import app.news.DateNewsLoadTask
import observers.LiveDataObserver
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.news.ArticleData
import `in`.quaralix.prep.skholar.data.models.news.ArticlesModel
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import kotlinx.coroutines.launch

class DateFragment : BaseFragment<DayArticlesBinding, SkholarNewsViewModel>() {

    /** Each date page has its own view model: its articlesState carries that page's day alone. */
    override val usesActivityViewModel: Boolean = false

    /** The view model comes from the host's Hilt factory (this fragment has no Hilt component of its own). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun createBinding(): DayArticlesBinding =
        DayArticlesBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<SkholarNewsViewModel>
        = SkholarNewsViewModel::class.java

    /**
     * Set to true when the date argument is blank. While true, `loadArticles` shows the loading
     * state but launches no task.
     */
    var noDate = false

    companion object {
        /**
         * The section argument is read with `!!`, so a missing section throws
         * `NullPointerException` whenever a nonblank date is loaded.
         */
        private const val BUNDLE_SECTION = "_EXTRA_SECTION"
    }

    /**
     * Section and date joined with no separator: section "top" and date "d1" give "topd1".
     */
    var newsKey = ""
    /**
     * One list for the fragment's lifetime. The loading state clears it, `handleArticles` refills
     * it, and the adapter is handed this same instance.
     */
    val articles = ArrayList<ArticleData>()

    /* 1 = loading, 2 = loaded, 3 = empty */
    val stateLoading = 1
    /**
     * Plain Int vals rather than `const`, matched by equality in `showState`'s `when`. Any other
     * value falls through every branch and changes nothing.
     */
    val stateLoaded = 2
    val stateEmpty = 3

    override fun initObservers() {
        // The handler receives every emitted `Resource`, and ignores those with null data.
        LiveDataObserver.observe(this, (viewModel as SkholarNewsViewModel).articlesState, ::handleNewsForDateResponse)
    }

    override fun initListeners() {
        // The empty state's retry click calls this same method.
        loadArticles()
    }

    /**
     * Returns nothing. The task writes its result into the view model, and the observer picks it
     * up there.
     */
    fun loadArticles() {
        if (date.isBlank()) {
            noDate = true
        }
        // Shown before the date check, so a blank date leaves the progress bar visible with no
        // load running.
        showState(stateLoading)
        if (!noDate) {
            newsKey = arguments?.getString(BUNDLE_SECTION)!! + date
            // The task object itself is the coroutine block. Since the view model is per fragment,
            // clearing it cancels the load.
            viewModel.viewModelScope.launch(
                block = DateNewsLoadTask(viewModel as SkholarNewsViewModel, arguments?.getString(BUNDLE_SECTION)!!, date!!)
            )
        }
    }

    /**
     * Read from the arguments on every access. It is an empty string when the argument or the
     * arguments bundle is missing.
     */
    val date get() = arguments?.getString("_EXTRA_FRAGMENT_DATE") ?: ""

    /**
     * Inside `articles.apply`, `this` refers to the `articles` list, not the fragment.
     */
    fun showState(state: Int) {
        articles.apply {
            when (state) {
                stateLoading -> {
                    // Cleared so that rows from an earlier load cannot show while a new one is
                    // pending.
                    clear()
                    binding.progressBar?.visibility = View.VISIBLE
                    binding.loaderHolder.root?.visibility = View.GONE
                    binding.recyclerView?.visibility = View.GONE
                }

                // Builds a new adapter and layout manager each time this state is shown. The
                // adapter's second argument is `this`, which here is the `articles` list.
                stateLoaded -> {
                    binding.progressBar?.visibility = View.GONE
                    binding.loaderHolder.root?.visibility = View.GONE
                    binding.recyclerView?.visibility = View.VISIBLE
                    val section = arguments?.getString("_EXTRA_SECTION_TITLE") ?: ""
                    // The news rows never read the adapter's last slot, so nothing is passed there.
                    val adapter = MixedListAdapter(
                        requireContext(), this, noDate, date, section, null
                    )
                    binding.recyclerView?.layoutManager = LinearLayoutManager(
                        requireActivity()
                    )
                    binding.recyclerView?.adapter = adapter
                }

                stateEmpty -> {
                    binding.progressBar?.visibility = View.GONE
                    binding.loaderHolder.root?.visibility = View.VISIBLE
                    binding.recyclerView?.visibility = View.GONE
                    // Each time the empty state is shown, this replaces the holder's earlier click
                    // listener, so one tap starts one reload.
                    binding.loaderHolder.root?.setOnClickListener { loadArticles() }
                }
            }
        }
    }

    /**
     * Only non-null data reaches `handleArticles`; otherwise the screen keeps whatever state it
     * was in.
     */
    fun handleNewsForDateResponse(resource: Resource<ArticlesModel>) {
        resource.data?.let { handleArticles(it) }
    }

    /**
     * A null `nContent` leads to the empty state. A present `nContent` with null `nArticles`
     * clears the list and shows the loaded state with zero rows, not the empty state.
     */
    fun handleArticles(model: ArticlesModel) {
        try {
            if (model.nContent != null) {
                try {
                    articles.clear()
                    model.nContent!!.nArticles?.let { articles.addAll(it) }
                    showState(stateLoaded)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showState(stateEmpty)
                }
            } else {
                if (model.nContent == null) {
                    showState(stateEmpty)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while checking the model also falls back to the retry view.
            e.printStackTrace()
            showState(stateEmpty)
        }

    }
}
