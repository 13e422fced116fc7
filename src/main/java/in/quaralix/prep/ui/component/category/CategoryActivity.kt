/*
 * Shows a searchable list of courses taken from the home model held by LargeDataHandler, and
 * closes itself when that model or its course list is missing. createBinding inflates the layout
 * and checks every required child view. initViews sets up the list and the back and search
 * buttons. setupObservers fills the title, message and adapter and attaches the search watcher,
 * while setupListeners observes the view model's searchResults and messageData. courses keeps the
 * full list, filteredCourses a working copy, and searchStep counts staged back presses; every
 * method casts binding to FormScreenBinding, so createBinding must have produced it first.
 */
package `in`.quaralix.prep.ui.component.category

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormScreenBinding
import app.category.CategoryAnimatorListener
import app.category.CategoryClickListener
import app.category.FilterCoursesTask
import app.discuss.TextInputWatcher
import app.home.adapters.HomeListAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui2.BaseHiltActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listener.RecyclerItemListener
import observers.LiveDataObserver
import app.zone.ResourceHandler
import androidx.viewbinding.ViewBindings
import keyboard.KeyboardUtils
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.data.dto.category.SearchCategoryModel
import `in`.quaralix.prep.data.dto.home.CoursesModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo

class CategoryActivity : BaseHiltActivity(7), RecyclerItemListener {

    /**
     * Inflates the layout without attaching it, then looks up each required child in turn;
     * missingId is updated before each lookup, so the first null result leaves the id of that view
     * in missingId. The binding is returned only when every lookup succeeds.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        // Tracks the id of the child view that could not be found
        var missingId = 2131362235
        val btnAction = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362235)
        if (btnAction != null) {
            // The inflated root must itself be a RelativeLayout, or this cast throws a
            // ClassCastException.
            val rootLayout = view as RelativeLayout
            missingId = 2131362554
            val edtSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362554)
            if (edtSearch != null) {
                missingId = 2131362889
                val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362889)
                if (ivBack != null) {
                    missingId = 2131362907
                    val ivSearch = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362907)
                    if (ivSearch != null) {
                        missingId = 2131363105
                        val layoutNoResult = ViewBindings.findChildViewById<LinearLayout>(view, 2131363105)
                        if (layoutNoResult != null) {
                            missingId = 2131363369
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363369)
                            if (progressBar != null) {
                                missingId = 2131363452
                                // This lookup and the next only check that the view exists;
                                // neither view is passed to FormScreenBinding.
                                if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363452) != null) {
                                    missingId = 2131363691
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363691) != null) {
                                        missingId = 2131363759
                                        val rvCategories = ViewBindings.findChildViewById<RecyclerView>(view, 2131363759)
                                        if (rvCategories != null) {
                                            missingId = 2131364288
                                            val tvCourseMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364288)
                                            if (tvCourseMessage != null) {
                                                missingId = 2131364436
                                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364436)
                                                if (tvTitle != null) {
                                                    return FormScreenBinding(
                                                        rootLayout, btnAction, edtSearch, ivBack, ivSearch,
                                                        layoutNoResult, progressBar, rvCategories, tvCourseMessage, tvTitle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null; getResourceName turns missingId
        // into a readable resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Filled from LargeDataHandler in setupObservers.
     */
    var homeModel: HomeModel? = null

    // Adapter
    var categoryAdapter: HomeListAdapter? = null

    // Search
    var courses: List<CoursesModel>? = null
    /**
     * Working copy of courses; showSearchResults resets it to a fresh copy of the full list when
     * the search field is blank.
     */
    var filteredCourses: ArrayList<CoursesModel> = ArrayList()
    var searchQuery = ""
    /**
     * Stage of the staged back press used when the screen is opened with the "isdefault" extra: 0
     * goes to 1, 1 goes to 3, and any other value closes the screen.
     */
    var searchStep = INITIAL_STATE

    // Scope for background filter jobs, cancelled when the screen is destroyed
    private val filterScope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns CategoryViewModel's class; setupListeners and handleBackNavigation depend on this
     * when they cast viewModel.
     */
    public override fun getViewModelClass(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

    override fun setupObservers() {

        (binding as FormScreenBinding).tvTitle.text = "Choose a category"


        // finish() only asks the activity to close and the method keeps running; the null-safe
        // blocks below then do nothing when the model or its course list is absent.
        if (LargeDataHandler.getInstance()?.homeModel != null) {
            if (LargeDataHandler.getInstance()?.homeModel?.coursesList == null) {
                finish()
            }
        } else {
            finish()
        }

        LargeDataHandler.getInstance()?.homeModel?.let { home ->
            homeModel = home
            courses = home.coursesList
            (binding as FormScreenBinding).tvCourseMessage.text = (home.courseMessage)
        }

        // Prepare list for adapter
        courses?.let { c ->
            filteredCourses = ArrayList()
            // Fills the working copy with every course, so the list starts unfiltered.
            filteredCourses.addAll(c)
            // The adapter gets its own ArrayList copy, so replacing filteredCourses later does not
            // change what is shown; the displayed list changes only through replaceAll.
            categoryAdapter = HomeListAdapter(
                ArrayList(filteredCourses), this@CategoryActivity, this@CategoryActivity
            )
            (binding as FormScreenBinding).rvCategories.adapter = categoryAdapter
        }

        // Text change listener
        val textWatcher = TextInputWatcher(this, 3)
        (binding as FormScreenBinding).edtSearch.addTextChangedListener(textWatcher)

        // The same listener class is used for ivBack, ivSearch and btnAction, with 0, 1 and 2 as
        // its second argument.
        val clickListener = CategoryClickListener(this, 2)
        (binding as FormScreenBinding).btnAction.setOnClickListener(clickListener)

    }

    override fun initViews() {
        val clickListener = CategoryClickListener(this, 0)
        (binding as FormScreenBinding).ivBack.setOnClickListener(clickListener)

        // Layout manager
        val layoutManager = LinearLayoutManager(this)
        (binding as FormScreenBinding).rvCategories.layoutManager = layoutManager

        // Item animator
        (binding as FormScreenBinding).rvCategories.itemAnimator = DefaultItemAnimator()
        (binding as FormScreenBinding).rvCategories.setHasFixedSize(true)

        // Second argument 1 marks this instance as the one for ivSearch, next to 0 for ivBack.
        val clickListener2 = CategoryClickListener(this, 1)
        (binding as FormScreenBinding).ivSearch.setOnClickListener(clickListener2)
    }

    override fun setupListeners() {
        // Observes searchResults with this activity as owner and passes each value to a
        // ResourceHandler built with this activity.
        LiveDataObserver.observe(
            this,
            (viewModel as CategoryViewModel).searchResults,
            ResourceHandler(this, 29)::invoke,
        )
        // messageData is the LiveData that postErrorMessage fills during the staged back press; it
        // goes with the root view to KeyboardUtils.bindState.
        val messageData = (viewModel as CategoryViewModel).messageData
        val root = (binding as FormScreenBinding).root
        KeyboardUtils.bindState(root, this, messageData)
    }


    /**
     * Picks one of three exits. With the "isdefault" extra, the first back press posts error -112
     * and sets step 1, the second posts -113 and sets step 3, and the third closes the screen.
     * Without it, a screen that is not the task root just finishes.
     */
    fun handleBackNavigation() {
        try {
            val args = intent.extras

            if (args != null && args.containsKey("isdefault")) {
                when (searchStep) {
                    INITIAL_STATE -> {
                        searchStep = 1
                        (viewModel as CategoryViewModel).postErrorMessage(-112)
                    }

                    1 -> {
                        searchStep = 3
                        (viewModel as CategoryViewModel).postErrorMessage(-113)
                    }

                    else -> {
                        finish()
                    }
                }
            } else if (!isTaskRoot) {
                // Normal back press
                finish()
            } else {
                // Task root case
                val extras = intent.extras
                // As task root, finishing alone would end the task, so when the "com.from" extra
                // is present HomeActivity is started first.
                val fromHome = extras != null && extras.containsKey("com.from")
                if (fromHome) {
                    val intent = Intent(this, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, so the back press then has no effect.
            e.printStackTrace()
        }
    }

    /**
     * Showing the search bar plays SlideOutUp on the title. Hiding it plays SlideInDown, then
     * swaps visibility at once and hides the keyboard. Both animations last 500 ms and get a
     * CategoryAnimatorListener, with 0 for show and 1 for hide.
     */
    fun toggleSearchBar(show: Boolean) {
        try {
            if (show) {
                YoYo.with(Techniques.SlideOutUp)
                    .duration(500)
                    .withListener(CategoryAnimatorListener(this, 0))
                    .playOn((binding as FormScreenBinding).tvTitle)
            } else {
                YoYo.with(Techniques.SlideInDown)
                    .duration(500)
                    .withListener(CategoryAnimatorListener(this, 1))
                    .playOn((binding as FormScreenBinding).tvTitle)
                (binding as FormScreenBinding).edtSearch.visibility = View.GONE
                (binding as FormScreenBinding).tvTitle.visibility = View.VISIBLE
                KeyboardUtils.hideKeyboard((binding as FormScreenBinding).edtSearch)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the animation setup throws, the end visibility is applied directly: edtSearch
            // shown and tvTitle hidden for show, the reverse otherwise.
            if (show) {
                (binding as FormScreenBinding).edtSearch.visibility = View.VISIBLE
                (binding as FormScreenBinding).tvTitle.visibility = View.GONE
            } else {
                (binding as FormScreenBinding).edtSearch.visibility = View.GONE
                (binding as FormScreenBinding).tvTitle.visibility = View.VISIBLE
            }
        }
    }

    /**
     * super is not called, so leaving the screen happens only through the finish() calls in
     * handleBackNavigation.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops pending FilterCoursesTask jobs that hold a
        // reference to this activity.
        filterScope.cancel()
        super.onDestroy()
    }

    /**
     * Decides from the current field text, not from the response. A blank field restores the full
     * list, a response with no searchList shows layoutNoResult and hides the list, and any other
     * response is filtered in the background.
     */
    fun showSearchResults(searchResponse: SearchCategoryModel) {
        try {
            val searchParam = (binding as FormScreenBinding).edtSearch.text

            // Because the live text is checked, a response that arrives after the field was
            // cleared still resets the list to all courses.
            if (searchParam.isNullOrBlank()) {
                // Reset list
                courses?.let { c ->
                    filteredCourses = ArrayList(c)
                    (binding as FormScreenBinding).layoutNoResult.visibility = View.GONE
                    (binding as FormScreenBinding).rvCategories.visibility = View.VISIBLE
                    // The adapter gets a separate copy of courses, distinct from the new
                    // filteredCourses.
                    categoryAdapter?.replaceAll(ArrayList(c))
                }
                return
            }

            if (searchResponse.searchList.isNullOrEmpty()) {
                (binding as FormScreenBinding).layoutNoResult.visibility = View.VISIBLE
                (binding as FormScreenBinding).rvCategories.visibility = View.GONE
            } else {
                // Filter courses on a background dispatcher
                filterScope.launch {
                    // The task receives the activity and the matched searchList; it runs on
                    // Dispatchers.IO inside filterScope, so onDestroy cancels it.
                    FilterCoursesTask(this@CategoryActivity, searchResponse.searchList).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Starting value of searchStep.
         */
        const val INITIAL_STATE = 0
    }
}
