/*
 * Shows either a tips list or a word list built from a bundled text asset, chosen by the "type"
 * extra. setupObservers sets the title, logs a view event and asks AlveNixViewModel to load the
 * asset. setupListeners observes the view model's response, and a successful result passes through
 * handleResponse into showAssertFragment. That method stores the model in the shared
 * LargeDataHandler and swaps the matching fragment into the container. The toolbar arrow and the
 * back press both end in returnToHome, which either finishes or opens HomeActivity first.
 */
package `in`.quaralix.prep.ui.component.alvenix

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import app.analytics.EventTracker
import app.base.BaseActivity
import app.binding.CoordinatorBinding
import dagger.hilt.android.AndroidEntryPoint
import fragments.TipsFragment
import fragments.WordListFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import extensions.observe
import app.ui2.BaseHiltActivity

@AndroidEntryPoint
class AlveNixDataActivity : BaseHiltActivity(6) {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: CoordinatorBinding get() = binding as CoordinatorBinding
    val screenModel: AlveNixViewModel get() = viewModel as AlveNixViewModel


    override fun createBinding(): CoordinatorBinding {
        return CoordinatorBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    override fun setupObservers() {
        // The "title" extra is applied only when present. Either branch below then replaces the
        // title anyway.
        intent.extras?.getString("title")?.let { setTitle(it) }
        // Only the exact value "tips" picks the tips branch; a missing extra or any other value
        // falls through to the word list.
        if (intent.extras?.getString("type")?.equals("tips") == true) {
            setTitle(getString(R.string.basic_asserts))
            // The event is logged only when a tracker instance exists; otherwise logging is
            // skipped without error.
            if (EventTracker.getInstance() != null) EventTracker.logSelectContent(
                applicationContext,
                getString(R.string.basic_asserts), "view_page"
            )
        } else {
            setTitle(getString(R.string.word_list))
            if (EventTracker.getInstance() != null) EventTracker.logSelectContent(
                applicationContext,
                getString(R.string.word_list), "view_page"
            )
        }
        // Uses the same test as the title branch, so the loaded asset matches the title:
        // "tricks.txt" for tips, "wordlist.txt" for everything else.
        if (intent.extras?.getString("type")?.equals("tips") == true) screenModel.loadAssetTxtFile(
            "tricks.txt"
        ) else screenModel.loadAssetTxtFile("wordlist.txt")
    }

    override fun setupListeners() {
        // Because response is LiveData, this observer also receives a value set before it
        // subscribed, once the activity is at least started.
        observe(
            screenModel.response,
            ::handleResponse
        )
    }

    /**
     * Only Success acts; every other Resource state is ignored, so a failed load leaves the
     * container empty. The !! below throws if a Success carries null data.
     */
    private fun handleResponse(response: Resource<AssertBaseModel>) {
        when (response) {
            is Resource.Success -> {
                showAssertFragment(response.data!!)
            }
            else -> {}
        }
    }

    fun showAssertFragment(column: AssertBaseModel) {
        // A model whose size is 0 shows nothing, so whatever the container already holds stays in
        // place.
        if (column.size > 0) {
            val largeDataHandler = LargeDataHandler.getInstance()
            // The fragments get only "type" in their arguments, and the data itself travels
            // through this shared handler. The ?. skips the store when getInstance returns null.
            largeDataHandler?.assertBaseModel = column
            if (intent.extras?.getString("type")?.equals("tips") == true) {
                val fragmentManager = supportFragmentManager
                fragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, TipsFragment().apply {
                        arguments = Bundle().apply {
                            putString("type", intent.extras?.getString("type"))
                        }
                    }, "com.tags.assertfragment")
                    // commitAllowingStateLoss lets the replace run even after the activity state
                    // has been saved, at the cost that the change can be lost on restore. Both
                    // branches use the same tag.
                    commitAllowingStateLoss()
                }
            } else {
                val fragmentManager = supportFragmentManager
                fragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, WordListFragment().apply {
                        arguments = Bundle().apply {
                            putString("type", intent.extras?.getString("type"))
                        }
                    }, "com.tags.assertfragment")
                    commitAllowingStateLoss()
                }
            }
        }

    }

    /**
     * The default back handling runs first, and returnToHome then finishes or, for a task root
     * started with "com.from", opens HomeActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        returnToHome()
    }

    override fun initViews() {
        // The white arrow drawable is tinted black with SRC_ATOP before it becomes the toolbar's
        // navigation icon.
        val ripples = resources.getDrawable(R.drawable.ic_left_arrow_white)
        ripples.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
        screenBinding.toolbar.navigationIcon = ripples
        setSupportActionBar(screenBinding.toolbar)
        enableHomeButton()
        screenBinding.toolbar.setNavigationOnClickListener { returnToHome() }
    }

    /**
     * If this is not the task root, it finishes and drops back to the previous screen. If it is
     * the task root and has a "com.from" extra, it starts HomeActivity first so the user lands
     * there instead of leaving the app. A task root without that extra just finishes. Any
     * exception also ends in finish.
     */
    fun returnToHome() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                val extra = intent.extras
                if (extra != null && extra.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

}
