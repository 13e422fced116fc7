/*
 * Shows one article's details. onCreate styles the window, initViews tints the toolbar, and
 * setupObservers reads the title and id extras and asks SkholarNewsViewModel for the article.
 * setupListeners routes articleState to handleArticleDetailsResponse, so each Resource switches
 * between the progress bar, the body layout and the scroll view. On success, the style and html
 * are rendered in the WebView. Binding and viewModel are cast to their concrete types at each use.
 */
package `in`.quaralix.prep.skholar.ui.component.articledetails

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.article.ArticleDetailsClickListener
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityArticleDetailsBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.articledetails.ArticleDetailModel
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import observers.LiveDataObserver
import app.util2.KeyboardUtils

@AndroidEntryPoint
class ArticleDetailsActivity : BaseActivity(), supply.ValueProvider {

    /**
     * Created on first use; provideValue hands out its generated Hilt component.
     */
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun provideValue(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the inherited factory so that injected view models can be
     * built.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar drawn over the window background
        val activityWindow = window
        val background = resources.getDrawable(R.drawable.article_window_background)
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activityWindow.statusBarColor = resources.getColor(android.R.color.transparent)
        activityWindow.setBackgroundDrawable(background)
        // The window flags, transparent status bar and background are set before super.onCreate
        // runs, so they are already in place during the base class's setup.
        super.onCreate(savedInstanceState)
    }

    override fun getViewModelClass(): Class<SkholarNewsViewModel> {
        return SkholarNewsViewModel::class.java
    }

    override fun createBinding(): ActivityArticleDetailsBinding {
        return ActivityArticleDetailsBinding.inflate(layoutInflater)
    }

    /**
     * A missing title extra leaves the title text unchanged; the body click listener gets index 1.
     */
    override fun setupObservers() {
        intent?.extras?.getString("_EXTRA_ARTICLE_TITLE")?.let { title ->
            (binding as ActivityArticleDetailsBinding).titleText.text = title
        }

        // Without an id extra, no request is sent and the view state is not changed here.
        intent?.extras?.getString("intent.id")?.let { id ->
            fetchArticleDetails(id)
        }
        (binding as ActivityArticleDetailsBinding).bodyLayout.setOnClickListener(ArticleDetailsClickListener(this, 1))
    }

    override fun setupListeners() {
        // Hands the root view, this activity and messageState to KeyboardUtils.
        KeyboardUtils.observeMessages((binding as ActivityArticleDetailsBinding).root, this, (viewModel as SkholarNewsViewModel).messageState)
        // Each articleState value is delivered to handleArticleDetailsResponse, with this activity
        // as owner.
        LiveDataObserver.observe(this, (viewModel as SkholarNewsViewModel).articleState, ::handleArticleDetailsResponse)
    }

    /**
     * The layout is switched for every state first. The WebView is loaded only for a success with
     * non-null data, so a success with null data shows the body without new content.
     */
    private fun handleArticleDetailsResponse(response: Resource<ArticleDetailModel>) {
        showViewState(response.isLoading, response.isSuccess)
        if (response.isSuccess) {
            response.data?.let {
                renderArticle(it)
            }
        }
    }

    fun showViewState(isLoading: Boolean, isSuccess: Boolean) {
        // Loading is checked first, so it wins if both flags are true. Any other state, such as an
        // error, falls to else and shows only the scroll view.
        when {
            isLoading -> {
                (binding as ActivityArticleDetailsBinding).progressBar.setVisibility(View.VISIBLE)
                (binding as ActivityArticleDetailsBinding).bodyLayout.visibility = View.GONE
                (binding as ActivityArticleDetailsBinding).scrollView.visibility = View.GONE
            }

            isSuccess -> {
                (binding as ActivityArticleDetailsBinding).bodyLayout.visibility = View.VISIBLE
                (binding as ActivityArticleDetailsBinding).progressBar.visibility = View.GONE
                (binding as ActivityArticleDetailsBinding).scrollView.visibility = View.GONE
            }

            else -> {
                (binding as ActivityArticleDetailsBinding).scrollView.visibility = View.VISIBLE
                (binding as ActivityArticleDetailsBinding).bodyLayout.visibility = View.GONE
                (binding as ActivityArticleDetailsBinding).progressBar.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        val upArrow = resources.getDrawable(R.drawable.ic_back_icon)
        // The back icon is tinted with appthemeColor using SRC_ATOP before it becomes the
        // toolbar's navigation icon.
        upArrow.setColorFilter(resources.getColor(R.color.appthemeColor), PorterDuff.Mode.SRC_ATOP)
        (binding as ActivityArticleDetailsBinding).toolbar.navigationIcon = upArrow
        setSupportActionBar((binding as ActivityArticleDetailsBinding).toolbar)
        (binding as ActivityArticleDetailsBinding).toolbar.setNavigationOnClickListener(ArticleDetailsClickListener(this, DEFAULT_INDEX))
        (binding as ActivityArticleDetailsBinding).titleText.text = "Article"
    }


    fun fetchArticleDetails(id: String) {
        // The progress bar shows at once, before articleState emits anything. For id "42", the map
        // is task=detailedarticle and permaid=42. Exceptions are printed and not rethrown.
        try {
            (binding as ActivityArticleDetailsBinding).bodyLayout.visibility = View.GONE
            (binding as ActivityArticleDetailsBinding).progressBar.setVisibility(View.VISIBLE)

            val requestMap = mapOf(
                "task" to "detailedarticle",
                "permaid" to id
            )
            (viewModel as SkholarNewsViewModel).fetchArticleDetails(requestMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun renderArticle(model: ArticleDetailModel) {
        try {
            // With style "p{}" and html "<p>Hi</p>", data becomes "<style>p{} </style><p>Hi</p>",
            // which is loaded as UTF-8 HTML with no history URL.
            val data = "<style>${model.style} </style>${model.html}"
            (binding as ActivityArticleDetailsBinding).webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Index handed to the toolbar's navigation listener.
         */
        const val DEFAULT_INDEX = 0
    }
}

/** True while the request is on its way. */
private val Resource<*>.isLoading: Boolean
    get() = this is Resource.Loading

/** True once the answer has arrived. */
private val Resource<*>.isSuccess: Boolean
    get() = this is Resource.Success
