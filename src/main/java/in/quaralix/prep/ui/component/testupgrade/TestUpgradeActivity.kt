/*
 * Shows the upgrade screen for one plan type. setupObservers reads "plan.type" from the intent
 * extras and asks UpgradeViewModel for that plan's wallet info, and the observer registered in
 * setupListeners passes each response that carries data to setupPlanTabs, which builds the pager
 * and labels one tab per plan entry. The activity also manages its own Hilt component manager and
 * saved state holder: onCreate sets them up and onDestroy clears them. Going back hides the
 * keyboard first, and destroying the screen launches background refresh jobs.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import app.plans.PlanPagerAdapter
import app.analytics.EventTracker
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTestUpgradeBinding
import app.ui.paymentRefreshJob
import app.ui.walletRecheckJob
import extensions.observe
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.config.SessionManager
import utils.KeyboardUtils
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

@AndroidEntryPoint
class TestUpgradeActivity : BaseActivity(), ValueProvider {

    /**
     * Set in onCreate only when the application is a ValueProvider, otherwise it stays null and
     * the safe calls on it do nothing.
     */
    var activityState: SavedStateHandleHolder? = null
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    val componentLock = Any()
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    @JvmField
    var injected = false

    init {
        // Registered as a context-available listener, so the injector runs when the activity first
        // gets its context rather than at construction.
        addOnContextAvailableListener(ActivityInjector(this, 13))
    }

    /**
     * View models requested from this activity go through Hilt's activity factory, with the
     * inherited factory passed in as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            // An invalid holder is given the activity's default view model creation extras.
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * This cast holds only while binding is the object built by createBinding below.
     */
    private val vb: ActivityTestUpgradeBinding
        get() = binding as ActivityTestUpgradeBinding
    private val vm: UpgradeViewModel
        get() = viewModel as UpgradeViewModel


    override fun getViewModelClass(): Class<UpgradeViewModel> {
        return UpgradeViewModel::class.java
    }

    override fun createBinding(): ActivityTestUpgradeBinding {
        return ActivityTestUpgradeBinding.inflate(layoutInflater)
    }

    // Override configuration is only applied from Marshmallow on
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun initViews() {
        // SRC_ATOP keeps the arrow's shape but replaces its colour with grey_800 before it becomes
        // the toolbar's navigation icon.
        val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(resources.getColor(R.color.grey_800), PorterDuff.Mode.SRC_ATOP)

        vb.toolbar.navigationIcon = upArrow
        setSupportActionBar(vb.toolbar)
        enableHomeButton()

        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
        
        // A "spec_name" extra sets the title. If that extra maps to null, the !! throws, and that
        // case, like any other exception, falls back to the upgrade-my-plan string.
        try {
            if (intent != null && intent.getExtras() != null && intent.getExtras()!!
                    .containsKey("spec_name")
            ) {
                val title = intent.getExtras()!!.getString("spec_name")!!
                setTitle(title)
            } else {
                setTitle((applicationContext as App).getResourceById(R.string.str_upgrade_my_plan))
            }
        } catch (e: Exception) {
            setTitle((applicationContext as App).getResourceById(R.string.str_upgrade_my_plan))
        }
    }

    override fun setupListeners() {
        KeyboardUtils.bindState(vb.root, this, vm.uiState)
        // Every value posted to walletPlanInfo goes to handleWalletPlanInfoResponse, which acts
        // only when its data is non-null.
        observe(vm.walletPlanInfo, this::handleWalletPlanInfoResponse)
    }

    override fun setupObservers() {
        if (intent != null && intent.getExtras() != null) {
            val planType: String? = intent.getExtras()!!.getString("plan.type")
            // Without a "plan.type" extra no request is sent, and the pager never gets an adapter.
            if (planType != null) {
                vm.walletPlanInfo(planType)

                //Tracker
                if(EventTracker.getInstance() != null){
                    // The page name joins the plan type, so plan type "gold" logs
                    // "view_page_gold". It is sent only when an EventTracker instance exists.
                    EventTracker.logSelectContent(applicationContext, "Purchase Screen", "view_page_" + planType)
                }
            }
        }

        // This closes the screen through finish, so the keyboard hiding in onBackPressed does not
        // run.
        vb.actionLayout.setOnClickListener { finish() }
    }

    private fun handleWalletPlanInfoResponse(resource: Resource<WalletPlanInfo>) {
        resource.data?.let { setupPlanTabs(it) }
    }

    fun setupPlanTabs(walletPlanInfo: WalletPlanInfo) {

        // Each call replaces the adapter, so a later response rebuilds every page from the new
        // info.
        val pagerAdapter: PagerAdapter = PlanPagerAdapter(supportFragmentManager, walletPlanInfo)
        vb.vpUpgrade.setAdapter(pagerAdapter)
        if (vb.tabLayout != null) vb.tabLayout.setupWithViewPager(vb.vpUpgrade)

        // Exactly one plan hides the tab strip. A null list or any other size shows it, but tabs
        // get labels only when the list is non-null.
        if (walletPlanInfo.planList != null && walletPlanInfo.planList!!.size === 1)
        {
            vb.tabLayout.setVisibility(View.GONE)
        }
        else
        {
            vb.tabLayout.setVisibility(View.VISIBLE)
            if (walletPlanInfo.planList != null) {
                for (i in walletPlanInfo.planList!!.indices) {
                    // Tabs come from the adapter's pages, and each plan index needs one, because
                    // the !! on customView fails otherwise. Tab i's txt_plan shows the first entry
                    // of plan list item i.
                    vb.tabLayout.getTabAt(i)
                        ?.setCustomView(R.layout.tab_upgrade_new)
                    val planInfo = vb.tabLayout.getTabAt(i)?.customView!!
                        .findViewById(R.id.txt_plan) as TextView

                    planInfo.setText(walletPlanInfo.planList!![i]?.get(0))
                }
            }

            if (SessionManager.instance != null) {
                // The strip's first child is cast to ViewGroup and given the session typeface.
                SessionManager.applyTypeface(vb.tabLayout.getChildAt(0) as ViewGroup, applicationContext)
            }
        }
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(vb.vpUpgrade)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
        if (intent != null && intent.getExtras() != null && intent.getExtras()!!.containsKey("liveclass")) {
            // GlobalScope keeps these jobs running after the activity is gone. That includes
            // destroys caused by configuration changes. The payment refresh needs a "liveclass"
            // extra, while the wallet recheck runs on every destroy.
            GlobalScope.launch {
                paymentRefreshJob()
            }
        }
        GlobalScope.launch {
            walletRecheckJob()
        }
    }
}
