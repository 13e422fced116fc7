package `in`.quaralix.prep.ui.component.mock

import app.ui2.BaseHiltActivity
import app.binding.ActivityMockFrameBinding as AIMentorMockFrameBinding
import app.mock.VideoLessonFragment
import app.mock.MockTestFragment2
import app.mock.MockSectionalFragment
import app.mocktest.AIMentorFrameClickListener
import app.mocktest.AIMentorFrameLoader
import app.mocktest.AIMentorFrameRefresher
import app.mocktest.AIMentorFrameSetup
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/**
 * Hosts one of three pages, chosen by the "com.title.bundle.frame" extra, in R.id.frameLayout
 * under a toolbar and a wallet bar. initViews sets up the toolbar. setupObservers reads the launch
 * extras, fills the bar's title, time and amount, commits the page's fragment, and finishes when
 * no usable URL came with the intent. closeTaskOrGoHome decides where back navigation leads.
 */
class AIMentorMockFrameActivity : BaseHiltActivity(8) {
    /**
     * Casts the base class's binding on every access, so it only works after the base has stored
     * the result of createBinding.
     */
    private val vb: AIMentorMockFrameBinding
        get() = binding as AIMentorMockFrameBinding
    /**
     * Same cast for the view model, whose class the base takes from getViewModelClass.
     */
    private val vm: MockViewModel
        get() = viewModel as MockViewModel

    // the page shown is handed the bar's items (onOptionsItemSelected below returns its Retry, 2131361919, unhandled)
    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) = fragment.setHasOptionsMenu(true)

    @JvmField
    var timerShown: Boolean = false

    /**
     * The base back handling runs first and closeTaskOrGoHome runs after it. When this is the task
     * root and came with "com.from", that second step opens HomeActivity instead of just leaving.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeTaskOrGoHome()
    }

    /**
     * The toolbar items are inflated before the base call, so the base's return value decides
     * whether the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_mock_frame, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * An intent delivered to a running instance is relaunched as a new activity and this one is
     * finished. setupObservers then reads the new extras instead of the ones this instance started
     * with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startActivity(intent)
        finish()
    }

    /**
     * Returning false for this id leaves the event unconsumed, so other handlers can act on it,
     * such as an attached fragment's onOptionsItemSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 2131361919) {
            return false
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by the base class to inflate this screen's layout.
     */
    override fun createBinding() = AIMentorMockFrameBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    /**
     * The wallet bar shows only when LargeDataHandler's shouldShowTimer is true and the network is
     * connected. With "bundle.wallet.time", both time and amount come from the extras. With
     * "com.from", and only when another activity lies below this one in the task, the amount comes
     * from LargeDataHandler and the time text is not set.
     */
    override fun setupObservers() {
        if (intent?.extras?.containsKey("bundle.wallet.time") == true) {
            if (LargeDataHandler.getInstance()?.shouldShowTimer == true) {
                val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no default network, so the null test
                // comes before isConnected.
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    timerShown = true
                    vb.walletBar.walletContainer.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(LargeDataHandler.getInstance()?.walletIcon)
                        .placeholder(R.drawable.ic_flash)
                        .into(vb.walletBar.walletIcon)
                    // The time text filled here is what the blank check near the end of this
                    // method reads to keep or hide the bar.
                    vb.walletBar.timeText.text = intent?.extras?.getString("bundle.wallet.time")
                    vb.walletBar.amountText.text = intent?.extras?.getString("bundle.wallet.amount")
                }
            }
        } else if (intent?.extras?.containsKey("com.from") == true && !this.isTaskRoot) {
            if (LargeDataHandler.getInstance()?.shouldShowTimer == true) {
                val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    timerShown = true
                    vb.walletBar.walletContainer.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(LargeDataHandler.getInstance()?.walletIcon)
                        .placeholder(R.drawable.ic_flash)
                        .into(vb.walletBar.walletIcon)
                    // The time text is not set on this path, so the blank check near the end hides
                    // the container again unless timeText already has text.
                    vb.walletBar.amountText.text = LargeDataHandler.getInstance()?.amount
                }
            }
        }

        // Attached whether or not the bar is shown. The toolbar's navigation uses the same
        // listener class with 1 instead of 0.
        vb.walletBar.walletContainer.setOnClickListener(AIMentorFrameClickListener(this, 0))

        // Each branch below fills these. title starts empty so the "basic_learn" branch can fall
        // back to it.
        var title: String = ""
        var url: String?
        var bannerName: String
        var isOtherTest: Boolean
        var type: String
        var language: String

        // "mock_test" loads MockTestFragment2, "basic_learn" loads VideoLessonFragment and
        // "mocktest_section_list" loads MockSectionalFragment. For any other value, or none, the
        // frame stays empty and none of these branches finishes the activity.
        if (intent?.extras?.getString("com.title.bundle.frame") == "mock_test") {
            if (intent?.extras?.containsKey("com.title.bundle.language") == true) {
                val language = intent?.extras?.getString("com.title.bundle.language")
                // A missing or blank language gives "Mocks". Otherwise the text is parsed as HTML,
                // so markup in it is rendered rather than shown as tags.
                if (language == null || language.isBlank())
                    vb.walletBar.titleText.text = "Mocks"
                else {
                    // On API 24 and up, Html.fromHtml handles the HTML conversion. Older releases fall
                    // back to the single-argument Html.fromHtml.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        vb.walletBar.titleText.text = Html.fromHtml(language)
                    } else {
                        vb.walletBar.titleText.text = Html.fromHtml(language)
                    }

                }
            } else {
                vb.walletBar.titleText.text = "Mocks"
            }

            url = intent?.extras?.getString("mock_test_url")
            if (url != null) {
                if (url.length > 6) {
                    isOtherTest = intent?.extras?.containsKey("otherTest") == true
                    bannerName = intent?.extras?.getString("banner_name") ?: ""
                    title = intent?.extras?.getString("nameOfOtherText") ?: ""
                    type = intent?.extras?.getString("bundle.mock.type") ?: ""
                    language = intent?.extras?.getString("com.title.bundle.language") ?: ""
                    // getBoolean gives false when "isAIMentor" is absent, so the elvis fallback
                    // only covers missing extras.
                    var isAIMentor = intent?.extras?.getBoolean("isAIMentor") ?: false
                    try {
                        val fragmentManager = supportFragmentManager
                        // The tag lookup keeps a second MockTestFragment2 from being stacked on the one
                        // the fragment manager restores after recreation.
                        if (fragmentManager?.findFragmentByTag("com.tag.mock.fragment") == null) {
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            val fragment =
                                MockTestFragment2.newInstance(
                                    url,
                                    isOtherTest,
                                    title,
                                    type,
                                    language,
                                    bannerName,
                                    isAIMentor
                                )
                            // replace removes whatever already sits in frameLayout. The tag is
                            // what the lookup above searches for.
                            fragmentTransaction.replace(
                                R.id.frameLayout,
                                fragment,
                                "com.tag.mock.fragment"
                            )
                            // Commits even after the state has been saved, at the cost of losing
                            // this transaction if the activity is later restored from that state.
                            fragmentTransaction.commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        // The failure is only printed, so the activity stays open with an empty
                        // frame.
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }

            // Close when no usable URL was passed
            if (intent?.extras?.containsKey("mock_test_url") != false) {
                val checkUrl = intent?.extras?.getString("mock_test_url")
                if (checkUrl == null || checkUrl.isBlank()) finish()
            } else {
                finish()
            }

        } else if (intent?.extras?.getString("com.title.bundle.frame") == "basic_learn") {

            // Same title handling as the mock branch, but from the "title" extra with "Lessons" as
            // the fallback. The page URL comes from "url" instead of "mock_test_url".
            if (intent?.extras?.containsKey("title") == true) {
                val TITLE = intent?.extras?.getString("title")
                if (TITLE == null || TITLE.isBlank())
                    vb.walletBar.titleText.text = "Lessons"
                else {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        vb.walletBar.titleText.text = Html.fromHtml(TITLE)
                    } else {
                        vb.walletBar.titleText.text = Html.fromHtml(TITLE)
                    }

                }
            } else {
                vb.walletBar.titleText.text = "Lessons"
            }

            url = intent?.extras?.getString("url")

            if (url != null) {
                if (url.length > 6) {
                    bannerName = intent?.extras?.getString("banner_name") ?: ""
                    type = intent?.extras?.getString("type") ?: ""
                    // Keeps the empty default when "title" is absent.
                    title = intent?.extras?.getString("title") ?: title
                    var isAIMentor = intent?.extras?.getBoolean("isAIMentor") ?: false
                    try {
                        val fragmentManager = supportFragmentManager
                        if (fragmentManager?.findFragmentByTag("com.tag.learn.fragment") == null) {
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            val bundle = Bundle()
                            bundle.putString("banner_name", bannerName)
                            bundle.putString("type", type)
                            bundle.putString("title", title)
                            bundle.putString("url", url)
                            bundle.putBoolean("isAIMentor", isAIMentor)
                            val fragment = VideoLessonFragment()
                            // VideoLessonFragment is built from a plain Bundle. The keys set here must
                            // match the ones the fragment reads.
                            fragment.arguments = bundle
                            fragmentTransaction.replace(
                                R.id.frameLayout,
                                fragment,
                                "com.tag.learn.fragment"
                            )
                            fragmentTransaction.commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }

            if (intent?.extras?.containsKey("url") != false) {
                val checkUrl = intent?.extras?.getString("url")
                if (checkUrl == null || checkUrl.isBlank()) finish()
            } else {
                finish()
            }

        } else if (intent?.extras?.getString("com.title.bundle.frame") == "mocktest_section_list") { //  Mock section List Section
            // Same title handling as the mock branch, with "Mock Tests" as the fallback.
            if (intent?.extras?.containsKey("com.title.bundle.language") == true) {
                val language = intent?.extras?.getString("com.title.bundle.language")
                if (language == null || language.isBlank())
                    vb.walletBar.titleText.text = "Mock Tests"
                else {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        vb.walletBar.titleText.text = Html.fromHtml(language)
                    } else {
                        vb.walletBar.titleText.text = Html.fromHtml(language)
                    }
                }
            } else {
                vb.walletBar.titleText.text = "Mock Tests"
            }

            url = intent?.extras?.getString("mock_test_url")
            if (url != null) {
                if (url.length > 6) {
                    bannerName = intent?.extras?.getString("banner_name") ?: ""
                    type = intent?.extras?.getString("bundle.mock.type") ?: ""
                    // The fragment's title is the same language extra that the bar's title uses.
                    title = intent?.extras?.getString("com.title.bundle.language") ?: ""
                    var isAIMentor = intent?.extras?.getBoolean("isAIMentor") ?: false
                    try {
                        val fragmentManager = supportFragmentManager
                        if (fragmentManager?.findFragmentByTag("com.tag.mock.section.fragment") == null) {
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            val fragment =
                                MockSectionalFragment.newInstance(
                                    url, type, title, bannerName, isAIMentor
                                )
                            fragmentTransaction.replace(
                                R.id.frameLayout,
                                fragment,
                                "com.tag.mock.section.fragment"
                            )
                            fragmentTransaction.commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }

            if (intent?.extras?.containsKey("mock_test_url") != false) {
                val checkUrl = intent?.extras?.getString("mock_test_url")
                if (checkUrl == null || checkUrl.isBlank()) finish()
            } else {
                finish()
            }
        }
        // A blank time text hides the wallet container, even when one of the branches above had
        // made it visible.
        try {
            val amount = vb.walletBar.timeText.text.toString()
            if (amount.isBlank()) {
                vb.walletBar.walletContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Each coroutine builds one of these objects, and lifecycleScope cancels unfinished
            // work when the activity is destroyed. The try only guards the launch calls. An
            // exception thrown inside a coroutine goes to the scope, not to this catch.
            lifecycleScope.launch { AIMentorFrameLoader() }
            lifecycleScope.launch { AIMentorFrameRefresher() }
            lifecycleScope.launch { AIMentorFrameSetup() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * When another activity lies below this one in the task, finishing returns to it. As the task
     * root, a "com.from" launch opens HomeActivity before finishing. Every other case, including
     * an exception, just finishes.
     */
    fun closeTaskOrGoHome() {
        try {
            if (!this.isTaskRoot) {
                finish()
            } else {
                // Each !! comes after a null test on the same value, so these asserts cannot throw
                // on null here.
                if (this.intent != null && this.intent!!.extras != null && this.intent!!.extras!!.containsKey("com.from")) {
                    val i = Intent(this.applicationContext, HomeActivity::class.java)
                    startActivity(i)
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

    /**
     * Left empty because the click listeners are attached in setupObservers and initViews.
     */
    override fun setupListeners() {
    }

    override fun initViews() {
        // SRC_ATOP keeps the arrow's shape and paints it in the given color.
        val upArrow = resources.getDrawable(R.drawable.ic_arrow_back)
        upArrow.setColorFilter(resources.getColor(2131099693), PorterDuff.Mode.SRC_ATOP)
        vb.toolbar.navigationIcon = upArrow
        setSupportActionBar(vb.toolbar)
        enableHomeButton()
        // Set after setSupportActionBar, because AppCompat's toolbar wrapper installs its own
        // navigation listener, which this call replaces.
        vb.toolbar.setNavigationOnClickListener(AIMentorFrameClickListener(this, 1))
    }
}
