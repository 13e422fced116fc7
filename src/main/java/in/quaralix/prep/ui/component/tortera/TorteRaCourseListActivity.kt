/*
 * Loads the course categories for a "url" extra and shows them either as a vertical list or as
 * tabs over a pager, depending on the model's viewType. setupListeners stores the url, shows the
 * loading panel and calls fetchCourses. The view model then posts Resource values to
 * responseLiveData, and handleResponse switches the panel, the retry header and the two layouts
 * through setLoadingState. The pager adapter and the TabLayoutMediator are kept across responses.
 * The category list is also stored in LargeDataHandler and cleared there in onDestroy. Tapping the
 * retry view fetches the same url again.
 */
package `in`.quaralix.prep.ui.component.tortera

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import tortera.TorteRaListBinding
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import listadapter.CategoryListAdapter
import app.solrilin.LiveCourseTabsPagerAdapter
import app.ui2.BaseHiltActivity

@AndroidEntryPoint
class TorteRaCourseListActivity : BaseHiltActivity(5) {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: TorteRaListBinding get() = binding as TorteRaListBinding


    /**
     * Kept so retry re-requests the same address without reading the intent again.
     */
    private var url: String = ""
    /**
     * Created empty in initViews and updated in place by showBubbleTabs, so the pager keeps one
     * adapter across responses.
     */
    private var categoryAdapter: LiveCourseTabsPagerAdapter? = null
    /**
     * Links tabs to the pager in bubble mode. Replaced on each bubble response and detached in
     * list mode and in onDestroy.
     */
    private var tabLayoutMediator: TabLayoutMediator?=null

    override fun getViewModelClass(): Class<*> {
        return TorteRaViewModel::class.java
    }

    override fun createBinding(): TorteRaListBinding {
        return TorteRaListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val drawable = resources.getDrawable(R.drawable.gradient_status_bar)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
    }

    override fun setupObservers() {
        // The base keeps the view model untyped, so it is cast to reach responseLiveData.
        observe((viewModel as TorteRaViewModel).responseLiveData, ::handleResponse)
    }

    override fun setupListeners() {
        try {
            url = intent?.extras?.getString("url").toString()
            // Shows the loading panel and hides the header, bubbles and footer until the first
            // response arrives.
            setLoadingState(isLoading = true, hasData = false)
            fetchCourses()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        try {
            var drawable = resources.getDrawable(R.drawable.baseline_arrow_back_24);
            drawable.setColorFilter(resources.getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP)
            screenBinding.toolbar.navigationIcon = drawable
            setSupportActionBar(screenBinding.toolbar)
            enableHomeButton()

            /*
            * TOOLBAR BACK BUTTON CLICK
            * */
            screenBinding.toolbar.setNavigationOnClickListener(View.OnClickListener {
                closeActivity()
            })

            /*
            * TOOLBAR TITLE
            * */
            if (intent != null && intent.extras != null && intent.extras!!.containsKey("heading")) {
                // Both a missing "heading" key and a null or empty value fall back to the same
                // default title.
                if(intent.getStringExtra("heading").isNullOrEmpty()) screenBinding.titleText.text = "List of Courses"
                else screenBinding.titleText.setText(intent.getStringExtra("heading"))
            } else screenBinding.titleText.setText("List of Courses")

            // Gives the pager an adapter before any data arrives; showBubbleTabs later fills it
            // through updateData.
            categoryAdapter = LiveCourseTabsPagerAdapter(
                this@TorteRaCourseListActivity,
                emptyList<Any>()
            )
            screenBinding.pager.adapter = categoryAdapter
            // The root of the progress layout acts as the retry target.
            screenBinding.progress.root.setOnClickListener(View.OnClickListener {
                retry(screenBinding.progress.root)
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Success first calls setLoadingState with hasData false, which shows the retry header, and
     * handleCategoryModel then hides it again. If the data is not a SkvCourseCategoryModel, the
     * header stays visible so the user can retry. A null response or any other Resource type
     * leaves the views unchanged.
     */
    private fun handleResponse(response: Resource<Any>?) {
        when (response) {
            is Resource.Success -> {
                setLoadingState(isLoading = false, hasData = false)
                if (response.data is SkvCourseCategoryModel)
                handleCategoryModel(response.data)

            }

            is Resource.DataError -> {
                setLoadingState(isLoading = false, hasData = false)
            }

            is Resource.Loading -> {
                setLoadingState(isLoading = true, hasData = false)
            }

            else -> {}
        }
    }

    fun handleCategoryModel(model: SkvCourseCategoryModel?) {
        try {
            // Hides the panel and header but leaves bubbles and footer as they were. If viewType
            // is neither "list" nor "bubble", both stay hidden from the Success step, and an empty
            // screen results.
            setLoadingState(isLoading = false, hasData = true)
            if (model != null) {
                if (model.viewType == "list") {
                    screenBinding.bubbles.visibility = View.GONE
                    screenBinding.footer.visibility = View.VISIBLE
                    // Detaching stops the tabs from following the pager while the list layout is
                    // shown.
                    if (tabLayoutMediator != null && tabLayoutMediator!!.isAttached)
                        tabLayoutMediator!!.detach()
                    showListLayout(model.categoryList)
                } else if (model.viewType == "bubble") {
                    screenBinding.bubbles.visibility = View.VISIBLE
                    screenBinding.footer.visibility = View.GONE
                    // The default category id is passed along, but only the list drives the tabs.
                    showBubbleTabs(model.default, model.categoryList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The retry view (header) is shown only when loading is done without data.
    fun setLoadingState(isLoading: Boolean, hasData: Boolean) {
        try {
            // Loading hides every content section, so a retry clears what the previous response
            // showed.
            if (isLoading) {
                screenBinding.panel.visibility = View.VISIBLE
                screenBinding.header.visibility = View.GONE
                screenBinding.bubbles.visibility = View.GONE
                screenBinding.footer.visibility = View.GONE
            } else {
                screenBinding.panel.visibility = View.GONE
                // With data, bubbles and footer are left alone; handleCategoryModel picks which of
                // them to show.
                if (hasData) {
                    screenBinding.header.visibility = View.GONE
                } else {
                    screenBinding.header.visibility = View.VISIBLE
                    screenBinding.bubbles.visibility = View.GONE
                    screenBinding.footer.visibility = View.GONE
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Results come back only through responseLiveData, which handleResponse observes.
     */
    fun fetchCourses() {
        (viewModel as TorteRaViewModel).fetchCoursewiseCategory(url)
    }

    fun showBubbleTabs(defaultCategoryId: String, categoryList: List<SkvCourseCategoryDataModel>) {
        try {
            // The list is shared through LargeDataHandler for use outside this screen and cleared
            // in onDestroy.
            LargeDataHandler.getInstance()?.setTorteRaData(categoryList as MutableList<SkvCourseCategoryDataModel>)
            // When an adapter already exists it is updated in place; the null branch below covers
            // the case where none was made.
            categoryAdapter?.updateData(categoryList)
            if (categoryAdapter == null) {
                categoryAdapter = LiveCourseTabsPagerAdapter(
                    this@TorteRaCourseListActivity,
                    categoryList
                )
                screenBinding.pager.adapter = categoryAdapter
            }
            // A new mediator is made on every bubble response; the old one is detached first.
            if (tabLayoutMediator != null && tabLayoutMediator!!.isAttached)
                tabLayoutMediator!!.detach()
            // autoRefresh is true, so tabs are rebuilt when the adapter's data changes. Each tab's
            // text is the title at the same index in categoryList, so the list must match the
            // adapter's data; for example, position 2 shows categoryList[2].title.
            tabLayoutMediator = TabLayoutMediator(screenBinding.tabs, screenBinding.pager, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = categoryList[position].title
            })
            tabLayoutMediator?.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showListLayout(categoryList: List<SkvCourseCategoryDataModel>) {
        try {
            LargeDataHandler.getInstance()?.setTorteRaData(categoryList as MutableList<SkvCourseCategoryDataModel>)
            // A new layout manager and adapter are set on every list response, replacing any
            // earlier ones.
            screenBinding.list.layoutManager = LinearLayoutManager(this@TorteRaCourseListActivity)
            val categoryAdapter = CategoryListAdapter(this@TorteRaCourseListActivity, categoryList)
            screenBinding.list.adapter = categoryAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun retry(view: View) {
        // Re-requests the stored url; the Loading value the view model posts brings the panel
        // back.
        fetchCourses()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared category list this screen stored, then detaches the mediator so it
        // no longer holds the tabs and pager.
        val tempData = LargeDataHandler.getInstance()
        tempData?.clearTorteRaList()

        if (tabLayoutMediator != null && tabLayoutMediator!!.isAttached) {
            tabLayoutMediator?.detach()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeActivity()
    }

    /**
     * Uses the same closing rules as TorteRaActivity: a task root launched with "com.from" opens
     * HomeActivity before finishing.
     */
    fun closeActivity() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent != null && intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    val intent = Intent(this@TorteRaCourseListActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

}
