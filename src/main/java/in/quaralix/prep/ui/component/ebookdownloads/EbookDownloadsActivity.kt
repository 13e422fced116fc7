/*
 * Shows free ebooks in a tabbed ViewPager2 whose page 0 is titled "Downloads" and whose later tabs
 * take the first element of each ebooks row, loaded from a fixed list URL or, when the launching
 * intent carries a "url" extra, from that zone URL. Loading starts through loadFreeEbooksCoroutine
 * with the view model, and results come back on the view model's ebooksLiveData, which
 * handleEbooksResponse routes to the loading, error or loaded views. onEbooksLoaded stores the
 * model in LargeDataHandler under the zone or free slot, builds the category list from its filter
 * rows, creates the adapter and tab mediator on the first load only, and picks the starting page.
 * Category picks from the filter dialog set the adapter's filterName, looked up again from that
 * stored model. A denied request 1001 shows a dialog leading to app settings or back to retry.
 */
package `in`.quaralix.prep.ui.component.ebookdownloads

import app.downloads.TabPagerAdapter as EbooksAdapter
import app.dispatch.HiltInjectedActivity
import constants.PermissionConstants
import app.binding.ActivityEbookDownloadsBinding
import downloader.DownloadManager
import extensions.observe
import app.category.CategorySelectionListener
import permission.PermissionUtils
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.launch
import app.galnetec.loadFreeEbooksCoroutine

class EbookDownloadsActivity : HiltInjectedActivity(9), CategorySelectionListener {
    /** This screen's binding and view model (the base keeps them untyped). */
    val ebookBinding: ActivityEbookDownloadsBinding get() = binding as ActivityEbookDownloadsBinding
    val ebookViewModel: EbookDownloadsViewModel get() = viewModel as EbookDownloadsViewModel


    /**
     * Kept so onDestroy can detach it; it stays null until a loaded response reaches the adapter
     * setup.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Built once, on the first loaded response with a category set; every later response only
     * notifies it.
     */
    var adapter: EbooksAdapter? = null
    var permissionChecker: DownloadManager? = null
    /**
     * Reset to null on each load, then set to the first category ("All") whenever the filter list
     * is not empty.
     */
    var selectedCategory: String? = null
    var categories: Array<String>? = null
    /**
     * Index into categories of the last dialog pick, not a pager page; each load resets it to
     * DEFAULT_POSITION.
     */
    var selectedTabIndex: Int = DEFAULT_POSITION
    /**
     * "zone" when the intent has a "url" extra, otherwise "Ebooks"; it is handed to the adapter
     * when the adapter is built.
     */
    var listType: String = "Ebooks"
    /**
     * Cleared and refilled on every load, then copied into categories for the dialog.
     */
    val categories_list: ArrayList<String> = ArrayList()
    private val hashMap = hashMapOf<Int, List<String>>()

    public override fun createBinding(): ActivityEbookDownloadsBinding =
        ActivityEbookDownloadsBinding.inflate(layoutInflater)

    public override fun getViewModelClass(): Class<EbookDownloadsViewModel> =
        EbookDownloadsViewModel::class.java

    override fun setupObservers() {
        // The fetch only launches a coroutine here; the response arrives later through
        // ebooksLiveData.
        fetchEbooksForSource()
        LargeDataHandler.getInstance()!!.clearFlexibleReadData()
    }

    fun fetchEbooksForSource() {
        try {
            // The "url" extra decides the source on every path in this class: present means zone
            // mode, absent means the fixed free ebooks list.
            if (intent.extras != null && intent.extras!!.containsKey("url")) {
                listType = "zone"
                loadEbooks(intent.extras!!.getString("url"), false)
            } else {
                listType = "Ebooks"
                // hasLocalData is true only when an earlier load left a freeEbooksModel in
                // LargeDataHandler; the URL is the same on both branches.
                if (LargeDataHandler.getInstance() != null &&
                    LargeDataHandler.getInstance()?.freeEbooksModel != null
                ) {
                    loadEbooks("https://practice.ebooks.example/banking/android/freeebooksv2.cgi", true)
                } else {
                    loadEbooks("https://practice.ebooks.example/banking/android/freeebooksv2.cgi", false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadEbooks(url: String?, hasLocalData: Boolean) {
        val model = ebookViewModel
        // A null url throws here; fetchEbooksForSource catches it, but the retry listener calls
        // this without a try.
        val ebooksUrl = url!!
        model.viewModelScope.launch {
            loadFreeEbooksCoroutine(model, this@EbookDownloadsActivity, hasLocalData, ebooksUrl)
        }
    }

    /**
     * Resource.Loading shows the spinner, a DataError maps a null code to 0 (the retry panel), and
     * both success kinds pass non-null data to onEbooksLoaded; other kinds are ignored.
     */
    private fun handleEbooksResponse(resource: Resource<FreeEbooksModel>) {
        when (resource) {
            is Resource.Loading -> showLoadingState()
            is Resource.DataError -> updateErrorState(resource.errorCode ?: 0)
            is Resource.Success, is Resource.SuccessInstance -> resource.data?.let { onEbooksLoaded(it) }
            else -> {}
        }
    }


    /**
     * Hides the tabs and pager and shows the error container with only its loading child visible.
     */
    fun showLoadingState() {
        ebookBinding.tabLayout.visibility = View.GONE
        ebookBinding.viewPager.visibility = View.GONE
        ebookBinding.layErrorMain.root.visibility = View.VISIBLE
        ebookBinding.layErrorMain.layLoading.visibility = View.VISIBLE
        ebookBinding.layErrorMain.layRetry.visibility = View.GONE
        ebookBinding.layErrorMain.layNoNetwork.visibility = View.GONE
    }

    /**
     * The code -1 selects the no-network panel and any other code the retry panel.
     */
    fun updateErrorState(errorType: Int) {
        if (intent.extras != null && intent.extras!!.containsKey("url")) {
            ebookBinding.tabLayout.visibility = View.GONE
            ebookBinding.viewPager.visibility = View.GONE
            ebookBinding.layErrorMain.root.visibility = View.VISIBLE
            ebookBinding.layErrorMain.layLoading.visibility = View.GONE
            if (errorType == -1) {
                ebookBinding.layErrorMain.layNoNetwork.visibility = View.VISIBLE
                ebookBinding.layErrorMain.layRetry.visibility = View.GONE
            } else {
                ebookBinding.layErrorMain.layRetry.visibility = View.VISIBLE
                ebookBinding.layErrorMain.layNoNetwork.visibility = View.GONE
            }
        } else if (LargeDataHandler.getInstance()?.freeEbooksModel != null) {
            ebookBinding.tabLayout.visibility = View.GONE
            ebookBinding.viewPager.visibility = View.GONE
            ebookBinding.layErrorMain.root.visibility = View.GONE
        } else {
            ebookBinding.tabLayout.visibility = View.GONE
            // INVISIBLE keeps the pager's layout space while the error container is shown, unlike
            // the GONE used in zone mode.
            ebookBinding.viewPager.visibility = View.INVISIBLE
            ebookBinding.layErrorMain.root.visibility = View.VISIBLE
            ebookBinding.layErrorMain.layLoading.visibility = View.GONE
            if (errorType == -1) {
                ebookBinding.layErrorMain.layNoNetwork.visibility = View.VISIBLE
                ebookBinding.layErrorMain.layRetry.visibility = View.GONE
            } else {
                ebookBinding.layErrorMain.layRetry.visibility = View.VISIBLE
                ebookBinding.layErrorMain.layNoNetwork.visibility = View.GONE
            }
        }
    }

    fun onEbooksLoaded(data: FreeEbooksModel) {
        try {
            ebookBinding.tabLayout.visibility = View.VISIBLE
            ebookBinding.viewPager.visibility = View.VISIBLE

            // These resets run on every load, so the check below always picks categories[0] once
            // the list is built.
            selectedCategory = null
            selectedTabIndex = DEFAULT_POSITION

            // The model is saved in the zone or free slot by mode, because selectInitialTab and
            // onCategorySelected read it back from there.
            if (LargeDataHandler.getInstance() != null) {
                if (intent.extras != null && intent.extras!!.containsKey("url")) {
                    LargeDataHandler.getInstance()?.sscEbooksModel = data
                } else {
                    LargeDataHandler.getInstance()?.freeEbooksModel = data
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // "All" goes first, then the first element of each filter row in order, without
            // duplicates; filter rows [["Banking","b"],["SSC","s"],["Banking","b2"]] give
            // ["All","Banking","SSC"].
            categories_list.clear()

            if (data.getFilter().isNotEmpty()) {
                categories_list.add("All")
            }

            for (i in 0 until data.getFilter().size) {
                if (!categories_list.contains(data.getFilter()[i][0])) {
                    categories_list.add(data.getFilter()[i][0])
                }
            }

            // An empty filter list leaves categories at its old value and hides the category
            // picker.
            if (categories_list.size > 0) {
                categories = Array(categories_list.size) { i -> categories_list[i] }

                if (selectedCategory == null && selectedTabIndex == 0) {
                    selectedCategory = categories!![0]
                    ebookBinding.tvTitle.text = selectedCategory
                }

                ebookBinding.clCatContainer.visibility = if (categories!!.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                ebookBinding.clCatContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Only the first load builds the adapter and mediator; a later load calls
            // notifyDataSetChanged and does not pass the new data to the adapter.
            if (adapter == null) {
                adapter = if (selectedCategory != null) {
                    EbooksAdapter(
                        this,
                        listType,
                        data.ebooks,
                        if (selectedCategory != null) selectedCategory!! else ""
                    )
                } else {
                    null
                }
                ebookBinding.viewPager.setAdapter(adapter)

                // autoRefresh true makes the mediator rebuild the tabs when the adapter reports
                // changes; the title lambda keeps the ebooks list from this first load, offset by
                // one for the Downloads page.
                tabMediator = TabLayoutMediator(
                    ebookBinding.tabLayout,
                    ebookBinding.viewPager,
                    true
                ) { tab, position ->
                    tab.text = if (position == 0) "Downloads" else data.ebooks[position - 1][0].toString()
                }.apply { attach() }
            } else {
                adapter!!.notifyDataSetChanged()
            }


            try {
                // The Downloads page opens first only when the adapter has more than one item and
                // LargeDataHandler holds at least one offline download; otherwise the first ebook
                // page opens.
                if (ebookBinding.viewPager != null && adapter != null && adapter!!.getItemCount() > 1 && LargeDataHandler.getInstance()?.offlineDownloads != null && LargeDataHandler.getInstance()?.offlineDownloads!!.size > 0) {
                    ebookBinding.viewPager.setCurrentItem(0, false);
                } else {
                    ebookBinding.viewPager.setCurrentItem(1, false);
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }

            // Runs after the default page is set so a "tab_name" extra can override it.
            selectInitialTab()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun selectInitialTab() {
        try {
            // Without extras, the !! throws and the empty catch below drops it, so the page set
            // earlier stays.
            if (intent.extras!!.containsKey("tab_name")) {
                var position = 0;

                if ( intent.extras!!.containsKey("url") ) {
                    // Looks up tab_name among the first elements of the stored model's ebooks
                    // rows, reading the zone slot in zone mode and the free slot otherwise; the
                    // first match wins.
                    for (i in 0..<LargeDataHandler.getInstance()?.sscEbooksModel?.ebooks!!.size) {
                        if (intent.extras!!.getString("tab_name") ==
                                LargeDataHandler.getInstance()?.sscEbooksModel?.ebooks!!.get(
                                    i
                                )[0]
                        ) {
                            position = i
                            break
                        }
                    }
                } else {
                    for (i in 0..<LargeDataHandler.getInstance()?.freeEbooksModel?.ebooks!!.size) {
                        if (intent.extras!!.getString("tab_name") ==
                                LargeDataHandler.getInstance()?.freeEbooksModel?.ebooks!!.get(
                                    i
                                )[0]
                        ) {
                            position = i
                            break
                        }
                    }
                }

                // A match at index 2 opens page 3; a match at index 0, or no match, leaves the
                // page chosen earlier.
                if (position > 0) {
                    ebookBinding.viewPager.currentItem = position + 1 // page 0 is the downloads tab
                }
            }
        } catch (e: Exception) {
        }
    }

    public override fun setupListeners() {
        // Every response of the fetch started in setupObservers is routed through
        // handleEbooksResponse.
        observe(ebookViewModel.ebooksLiveData, ::handleEbooksResponse)
    }

    public override fun initViews() {
        // The download manager is kept for the permission result; it starts with no permission
        // attempt in progress.
        permissionChecker = DownloadManager(this)
        permissionChecker!!.permissionBeingAttempted = false
        var backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        // SRC_ATOP tints the drawable's opaque pixels black, keeping its shape.
        backArrow?.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
        ebookBinding.toolbar.setNavigationIcon(backArrow)

        setSupportActionBar(ebookBinding.toolbar)
        enableHomeButton()

        try {
            // Falls back to "Ebooks" when the intent, its extras or the "com.feed.titles" value is
            // missing.
            if (intent == null || intent.extras == null || !intent.extras!!
                    .containsKey("com.feed.titles") || intent.getStringExtra(
                    "com.feed.titles"
                ) == null) {
                ebookBinding.tvToolbarTitle.text = "Ebooks"
            } else {
                ebookBinding.tvToolbarTitle.text = intent.getStringExtra("com.feed.titles")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ebookBinding.toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }

        // FLAG_ACTIVITY_SINGLE_TOP reuses a search screen already on top instead of stacking
        // another.
        ebookBinding.imgSearch.setOnClickListener { v: View? ->
            startActivity(
                Intent(this@EbookDownloadsActivity, EbookSearchActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }

        // The dialog opens only after a load has filled categories; the chosen row index goes to
        // onCategorySelected.
        ebookBinding.clCatContainer.setOnClickListener { v: View? ->
            if (categories != null && categories!!.isNotEmpty()) {
                AlertDialog.Builder(this@EbookDownloadsActivity)
                    .setTitle("Filter by category")
                    .setItems(categories) { dialog, which -> onCategorySelected(which, categories!!) }
                    .show()
            }
        }

        // Retry reloads from the same source as the first fetch but always passes false for
        // hasLocalData.
        ebookBinding.layErrorMain.layRetry.setOnClickListener { v: View? ->
            if (intent.extras != null && intent.extras!!.containsKey("url")) {
                loadEbooks(intent.extras!!.getString("url"), false)
            } else {
                loadEbooks("https://practice.ebooks.example/banking/android/freeebooksv2.cgi", false)
            }
        }

        // Opens the system Wi-Fi settings; no result handling for code 222 is shown in this class.
        ebookBinding.layErrorMain.layNoNetwork.setOnClickListener { v: View? ->
            try {
                val mIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivityForResult(mIntent, 222)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Indexes beyond categories are ignored; the indexes match the dialog rows because both use
     * the same array.
     */
    override fun onCategorySelected(index: Int, categoryNames: Array<String>) {
        if (categories != null && categories!!.size > index) {
            ebookBinding.tvTitle.text = categories!![index]
            selectedTabIndex = index

            // Index 0 is "All", so that name itself becomes the adapter's filter with no lookup.
            if (index == 0) {
                if (adapter != null) {
                    adapter!!.filterName = categories!![index]
                }
            } else {
                var filterName: String? = null

                if (intent.extras != null && intent.extras!!.containsKey("url")) {
                    if (adapter != null) {
                        // Index 0 of categories is the synthetic "All" entry; a category maps to
                        // the first filter row of its name, whose second element is the filter
                        // value; a null here throws at the !! below.
                        filterName = LargeDataHandler.getInstance()?.sscEbooksModel?.filter?.firstOrNull { it[0] == categories!![index] }?.get(1)

                        adapter!!.filterName = filterName!!
                    }
                } else if (adapter != null) {
                    // Picking "SSC" with filter rows [["SSC","s"]] sets filterName to "s"; a name
                    // with no matching row throws at the !! below.
                    filterName =
                        LargeDataHandler.getInstance()?.freeEbooksModel?.filter?.firstOrNull { it[0] == categories!![index] }?.get(1)
                    adapter!!.filterName = filterName!!
                }
            }
            // Notifying after the filter change makes the adapter redraw with the new filterName.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * handleBackNavigation runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        handleBackNavigation()
    }

    fun handleBackNavigation() {
        try {
            // Inside another activity's task this screen just closes; as the task root with a
            // "com.from" extra it opens HomeActivity first, so closing it does not leave the app.
            if (!isTaskRoot) {
                finish()
            } else if (intent != null && intent.extras != null && intent.extras!!
                    .containsKey("com.from")
            ) {
                val homeRedirect: Intent =
                    Intent(this@EbookDownloadsActivity, HomeActivity::class.java)
                startActivity(homeRedirect)
                finish()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while deciding still closes the screen.
            finish()
        }
    }

    override fun onDestroy() {
        // The mediator is detached before the base teardown so it stops listening to the pager and
        // adapter.
        if ( tabMediator != null ) {
            tabMediator!!.detach()
        }

        // Clears LargeDataHandler data here as well as at setup; the !! throws if getInstance
        // returns null.
        LargeDataHandler.getInstance()!!.clearFlexibleReadData()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Runtime permission results exist only from API 23, the M release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (requestCode) {
                // A grant is forwarded to the download manager with the same request code and
                // results; an empty result array counts as a denial.
                1001 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionChecker?.onPermissionResult(this, requestCode, grantResults, false)
                } else {
                    val storagePermissions = PermissionConstants.STORAGE_PERMISSIONS
                    val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                    val editor = prefs.edit()

                    // The dialog theme follows the "nightmode" flag in the "LoginPref"
                    // preferences, defaulting to light.
                    val builder =
                        if (!prefs.getBoolean("nightmode", false)) {
                            android.app.AlertDialog.Builder(this, R.style.LightDialogTheme)
                        } else {
                            android.app.AlertDialog.Builder(this, R.style.DarkDialogTheme)
                        }
                    builder.setTitle("Access Denied")

                    // When shouldShowRationale is false, the dialog sends the user to this app's
                    // details page in system settings.
                    if (!PermissionUtils.shouldShowRationale(this)) {
                        builder.setMessage("Storage permission is required to download and view the files on your device. Enable storage permissions in settings page.")
                        builder.setPositiveButton(
                            "Settings",
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            })
                    } else {
                        // Here the Retry button only dismisses the dialog; no new permission
                        // request is made from it.
                        builder.setMessage("Storage permission is required to download and view the files on your device. Click on retry to grant access.")
                        builder.setPositiveButton(
                            "Retry",
                            DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            })
                    }

                    // Cancel and the back-press cancel both only dismiss the dialog.
                    builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() });

                    builder.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> dialog.dismiss() });
                    builder.show();
                }
            }
        }
    }

    companion object {
        /**
         * Used as both the starting category index and the value selectedTabIndex resets to.
         */
        const val DEFAULT_POSITION: Int = 0
    }
}
