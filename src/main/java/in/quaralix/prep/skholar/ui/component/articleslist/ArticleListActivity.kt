package `in`.quaralix.prep.skholar.ui.component.articleslist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.binding.ActivityArticleListBinding
import app.injection.ActivityInjector
import app.injection.articleFetchCoroutine
import articleslist.ArticleListClickListener
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.ArticleData
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModel
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModelResponse
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel
import kotlinx.coroutines.launch
import supply.ValueProvider

/**
 * The articles of one Skholar section (_EXTRA_SECTION, titled _EXTRA_SECTION_TITLE); tapping one
 * opens it in full.
 */
class ArticleListActivity : BaseActivity(), ValueProvider {

    @JvmField var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    val articleList = ArrayList<ArticleData>()
    private var section = ""
    private var sectionTitle = ""

    init {
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun provideValue(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getViewModelClass(): Class<*> = ArticlesViewModel::class.java

    override fun createBinding(): ViewBinding = ActivityArticleListBinding.inflate(layoutInflater, null, false)


    private val listBinding: ActivityArticleListBinding
        get() = binding as ActivityArticleListBinding

    override fun setupObservers() {
        section = intent.extras?.getString("_EXTRA_SECTION") ?: ""
        sectionTitle = intent.extras?.getString("_EXTRA_SECTION_TITLE") ?: getString(R.string.reading_articles)
        listBinding.titleText.text = sectionTitle
        listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        listBinding.recyclerView.adapter = ArticleRowAdapter()
        (viewModel as ArticlesViewModel).articlesLiveData.observe(this, Observer { onArticles(it) })
        loadArticles()
    }

    override fun setupListeners() {
        listBinding.backButton.setOnClickListener(ArticleListClickListener(this, 0))
        listBinding.noDataView.container.setOnClickListener(ArticleListClickListener(this, 1))
    }

    fun loadArticles() {
        val model = viewModel as ArticlesViewModel
        lifecycleScope.launch { articleFetchCoroutine(model, "articles", section, "") }
    }

    private fun onArticles(result: Resource<*>?) {
        if (result == null || isFinishing) return
        when (result) {
            is Resource.Loading -> showProgress(getString(R.string.reading_fetching))
            is Resource.Success -> {
                hideProgress()
                val data = result.data
                val model = if (data is ArticlesModelResponse) data.articlesModel else data as ArticlesModel?
                if (model != null) showArticles(model)
            }
            is Resource.DataError -> {
                hideProgress()
                if (articleList.isEmpty()) listBinding.noDataView.container.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    fun showLoader(message: String) = showProgress(message)

    fun showProgress(message: String) {
        listBinding.progressLayout.visibility = View.VISIBLE
        listBinding.noDataView.container.visibility = View.GONE
    }

    fun hideProgress() {
        listBinding.progressLayout.visibility = View.GONE
    }

    fun showArticles(model: ArticlesModel) {
        articleList.clear()
        model.nContent?.nArticles?.let { articleList.addAll(it) }
        model.nContent?.nTitleText?.let { if (it.isNotEmpty()) listBinding.titleText.text = it }
        listBinding.recyclerView.adapter?.notifyDataSetChanged()
        listBinding.noDataView.container.visibility = if (articleList.isEmpty()) View.VISIBLE else View.GONE
        listBinding.noDataView.list.visibility = View.VISIBLE
    }

    fun openArticle(article: ArticleData) {
        val intent = Intent(this, ArticleDetailsActivity::class.java)
        intent.putExtra("intent.id", article.nPostId)
        intent.putExtra("intent.title", article.nTopic)
        intent.putExtra("_EXTRA_ARTICLE_TITLE", sectionTitle)
        startActivity(intent)
    }

    private inner class ArticleRowAdapter : RecyclerView.Adapter<ArticleRowAdapter.Row>() {
        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val topic: TextView = view.findViewById(R.id.title_text)
            val summary: TextView = view.findViewById(R.id.subtitle_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_reading_article, parent, false))

        override fun getItemCount(): Int = articleList.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val article = articleList[position]
            holder.topic.text = article.nTopic ?: ""
            holder.summary.text = article.nShortContent ?: ""
            holder.itemView.setOnClickListener { openArticle(article) }
        }
    }
}
