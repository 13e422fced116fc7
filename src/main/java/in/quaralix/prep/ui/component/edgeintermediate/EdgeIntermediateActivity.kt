/*
 * A Hilt-injected screen that reads an "intermediate_url" extra, starts a fetch for it in
 * EdgeViewModel's scope, and lets bindModel fill a list, payment texts and a bottom panel from an
 * EdgeIntermediateModel. onCreate styles the window and then calls initInjection, which is where
 * the base onCreate actually runs. setupListeners observes tabsState and error events.
 * setupObservers and handleActionClick both trigger the load. One component manager is built on
 * first use and shared by initInjection and provideValue, and the saved-state holder it yields is
 * cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.edgeintermediate

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import observers.LiveDataObserver
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.adapter.AnalyticsAdapter
import app.base.BaseActivity
import app.binding.DetailPanelBinding
import app.currentaffairs.DispatchingClickListener
import app.ui.adapter.ActionClickListener
import app.edge.FetchIntermediateData
import app.resource.observers.ResourceObserver
import app.ui.edgeintermediate.EdgeIntermediateClickListener
import keyboard.KeyboardUtils
import supply.ValueProvider

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.internal.managers.ActivityComponentManager

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

import kotlinx.coroutines.launch
import app.injection.ActivityInjector

/**
 * Shows the items and payment info of an edge intermediate page.
 * Use getIntent().putExtra("intermediate_url", url) to launch.
 */
class EdgeIntermediateActivity : BaseActivity(), ValueProvider {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: DetailPanelBinding get() = binding as DetailPanelBinding
    val screenModel: EdgeViewModel get() = viewModel as EdgeViewModel


    /**
     * BaseActivity creates this class, and screenModel casts to the same class, so the two must
     * change together.
     */
    override fun getViewModelClass(): Class<*> = EdgeViewModel::class.java

    override fun createBinding(): DetailPanelBinding {
        return DetailPanelBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        screenBinding.toolbar.setTitle("")

        screenBinding.toolbar.setNavigationIcon(R.drawable.edge_icon_back)

        setSupportActionBar(screenBinding.toolbar)
        enableHomeButton()

        // The navigation icon and the header share one listener class, told apart by the second
        // argument. bindModel reuses 0 for the action bar.
        screenBinding.toolbar.setNavigationOnClickListener(EdgeIntermediateClickListener(this, 0))

        screenBinding.header.setOnClickListener(EdgeIntermediateClickListener(this, 1))
    }


    override fun setupObservers() {
        // Any exception from the load is printed and swallowed, so the screen stays open with
        // nothing loaded.
        try {
            loadFromIntent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun setupListeners() {
        KeyboardUtils.observeMessages(screenBinding.root, this, screenModel.errorEvents)

        LiveDataObserver.observe(this, screenModel.tabsState, ResourceObserver(1, this, EdgeIntermediateActivity::class.java, "handleResponse", "handleResponse(Lin/quaralix/prep/data/Resource;)V", 0, 25))
    }


    /**
     * If the extras or the URL are missing, nothing happens. A blank URL such as "  " closes the
     * screen. Otherwise the fetch runs in viewModelScope, so it is cancelled when the view model
     * is cleared, not when the activity is recreated.
     */
    private fun loadFromIntent() {
        val extras = intent.getExtras()

        if (extras != null) {
            val url = extras.getString("intermediate_url")
            if (url != null) {
                if (!url.isBlank()) {
                    val mViewModel: EdgeViewModel? = screenModel
                    mViewModel!!.viewModelScope.launch(block = FetchIntermediateData(mViewModel, url, null))
                } else {
                    finish()
                }
            }
        }
    }


    /** A tap on the header loads the page again from the intent's URL (as the IGL page's header does). */
    fun handleActionClick() {
        try {
            loadFromIntent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmField
    var activityState: SavedStateHandleHolder? = null

    @JvmField
    var injected = false

    @JvmField
    val componentManagerLock = Any()

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    init {
        // ComponentActivity runs this listener inside its onCreate, which is reached here through
        // initInjection.
        addOnContextAvailableListener(ActivityInjector(this, 15))
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun initInjection(savedInstanceState: Bundle?) {
        // This is the only super.onCreate call, so BaseActivity's setup runs after the window
        // changes made in onCreate.
        super.onCreate(savedInstanceState)
        // When the application is not a ValueProvider, activityState stays null and onDestroy
        // skips clearing it.
        if ((application is ValueProvider)) {
            val componentManager: ActivityComponentManager? = componentManager()
            activityState = componentManager!!.savedStateHandleHolder
            if (activityState!!.isInvalid) {
                activityState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * All steps share one try block, so a null item or a malformed paymentinfo stops binding at
     * the failing step and leaves earlier views as set.
     */
    fun bindModel(item: EdgeIntermediateModel?) {
        try {
            if (item!!.title.length > 0)
                setTitle(item.title)
            else
                setTitle("Course")

            screenBinding.list.setLayoutManager(LinearLayoutManager(this))
            screenBinding.list.setAdapter(AnalyticsAdapter(this, item!!.items, 7))

            // paymentinfo is read by position: entries 0 and 1 are texts, entry 2 is a list of two
            // prices, and entry 3 is a string that gates the panel.
            if (item.paymentinfo != null && item.paymentinfo!!.get(0) != null) {
                screenBinding.detailText.text = item.paymentinfo!!.get(0).toString()
            }

            if (item.paymentinfo != null && item.paymentinfo!!.get(1) != null) {
                screenBinding.infoText.text = item.paymentinfo!!.get(1).toString()
            }

            val priceCheck = item.paymentinfo?.get(2) as List<*>

            if (priceCheck.get(0) != null) {
                // For example, 499.0 is shown as "₹ 499.0".
                screenBinding.subtitleText.text = "₹ " + priceCheck.get(0)
            }

            if (priceCheck.get(1) != null) {
                screenBinding.titleText.text = "₹ " + priceCheck.get(1)
            }

            // A price of -1 is hidden. Both forms are checked because Gson parses a JSON number in
            // an untyped list as a Double, which prints as "-1.0", while an Int or string prints
            // "-1".
            if (priceCheck.get(0) != null && priceCheck.get(0).toString() == "-1.0") {
                screenBinding.subtitleText.setVisibility(View.GONE)
                screenBinding.divider.setVisibility(View.GONE)
            } else {
                if (priceCheck.get(0) != null && priceCheck.get(0).toString() == "-1") {
                    screenBinding.subtitleText.setVisibility(View.GONE)
                    screenBinding.divider.setVisibility(View.GONE)
                }
            }

            screenBinding.footerButton.setOnClickListener(DispatchingClickListener(this, 16, item))
            screenBinding.actionBar.setOnClickListener(
                EdgeIntermediateClickListener(this, 0))

            // The panel is visible only when premium is 0, paymentinfo has at least four entries
            // with entry 1 not "", the second price is not -1, and entry 3 has four or more
            // characters. Every other path hides it.
            if (item.premium == 0) {
                if (item.paymentinfo != null && item.paymentinfo!!.size > 0 && item.paymentinfo!!.size > 3 && item.paymentinfo!!.get(1) != "") {
                    if (priceCheck.get(1) != null && priceCheck.get(1).toString() == "-1.0") {
                        screenBinding.panel.visibility = View.GONE
                    } else {
                        if (priceCheck.get(1) != null && priceCheck.get(1).toString() == "-1") {
                            screenBinding.panel.visibility = View.GONE
                        } else {
                            val priceCheckText = item.paymentinfo!!
                                .get(3) as String
                            if (priceCheckText.length >= 4) {
                                // The 75dp bottom padding is converted to pixels. At density 2.625
                                // that is 196.875, which toInt truncates to 196.
                                screenBinding.list.setPadding(
                                    0, 0, 0, (75 * getResources().getDisplayMetrics().density).toInt()
                                )
                                screenBinding.panel.visibility = View.VISIBLE
                            } else {
                                screenBinding.panel.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    screenBinding.panel.visibility = View.GONE
                }
            } else {
                screenBinding.panel.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the base factory with Hilt's activity factory so Hilt view models get injected
     * dependencies. Other view models fall back to the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
        // setStatusBarColor to apply, and the transparent status bar lets the background drawable
        // show behind it.
        val w = getWindow()
        val drawable = getResources().getDrawable(R.drawable.edge_icon_top_header_bg)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.setStatusBarColor(getResources().getColor(android.R.color.transparent))
        w.setBackgroundDrawable(drawable)

        initInjection(savedInstanceState)
    }

    override fun provideValue(): Any {
        return componentManager().generatedComponent()
    }

    override fun onDestroy() {
        // The holder is cleared after the base teardown, and only if it was fetched.
        super<BaseActivity>.onDestroy()
        if (activityState != null) {
            activityState!!.clear()
        }
    }

    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
        const val DEFAULT_VALUE = 0
    }

}
