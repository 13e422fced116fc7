/*
 * Hosts one full-screen fragment picked by the "com.title.bundle.frame" extra: a mock test, a
 * video lesson or a sectional mock list, each added at most once under its own tag into
 * R.id.container. The base activity calls the overridden hooks (createBinding, getViewModelClass,
 * initViews, setupObservers, setupListeners), and every view access here casts the shared binding
 * to the mock-frame binding. setupObservers first decides whether to show the wallet bar, using
 * the extras, a LargeDataHandler flag and the network state. It then sets the toolbar title and
 * attaches the fragment, finishing when the needed URL extra is missing, blank or too short. Last,
 * it hides the wallet bar when its time text is blank and launches three jobs on lifecycleScope.
 */
package `in`.quaralix.prep.ui.component.mock

import app.mock.MockTestFragment2
import androidx.viewbinding.ViewBinding
import app.binding.ActivityMockFrameBinding as MockFrameBinding
import app.mock.VideoLessonFragment
import frame.LogBuilder
import app.mocktest.MockFrameClickListener
import frame.MockFrameLoadJob
import frame.ZoneAddRatingJob
import app.ui2.BaseHiltActivity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.launch
import app.mock.MockSectionalFragment

class MockFrameActivity : BaseHiltActivity(9) {

    @JvmField
    var walletTime = false

    // Opened on top of other screens: just close. Opened alone from a "com.from" source: go home first.
    fun navigateBack() {
        // Any exception thrown while checking the task and extras still ends in finish(), so back
        // navigation closes this screen either way.
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null && extras.containsKey("com.from")) {
                        startActivity(Intent(applicationContext, HomeActivity::class.java))
                        finish()
                        return
                    }
                }
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed() runs first, then navigateBack() decides whether HomeActivity is
        // opened before finishing.
        super.onBackPressed()
        navigateBack()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater?.inflate(R.menu.menu_two, menu)
        // menu_two includes a logo_home item; it is hidden here, and onOptionsItemSelected returns
        // false for it if it is ever selected.
        menu.findItem(R.id.logo_home).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not applied to this instance; it is started again as a fresh launch
        // and this instance finishes, so the new extras reach a new activity rather than the old
        // intent field.
        startActivity(intent)
        finish()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logo_home -> {
                // Do nothing
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun createBinding(): ViewBinding {
        return MockFrameBinding.inflate(layoutInflater)
    }
    
    override fun getViewModelClass(): Class<MockViewModel> {
        return MockViewModel::class.java
    }
    
    override fun setupObservers() {
        // First wallet path, an explicit "bundle.wallet.time" extra: the bar shows only when
        // LargeDataHandler allows the timer and an active network is connected, and both the time
        // and the amount text come from the extras.
        if (intent?.extras?.containsKey("bundle.wallet.time") == true) {
            if (LargeDataHandler.getInstance()?.shouldShowTimer == true) {
                val c = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val active = c.activeNetworkInfo

                // activeNetworkInfo is null when there is no active network, which counts as
                // offline here.
                if (active != null && active.isConnected()) {
                    walletTime = true
                    (binding as MockFrameBinding).walletBar.walletContainer.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(LargeDataHandler.getInstance()?.walletIcon)
                        .placeholder(R.drawable.wallet_micro_icon)
                        .into((binding as MockFrameBinding).walletBar.walletIcon as ImageView)
                    (binding as MockFrameBinding).walletBar.timeText.text =
                        intent?.extras?.getString("bundle.wallet.time")
                    (binding as MockFrameBinding).walletBar.amountText.text =
                        intent?.extras?.getString("bundle.wallet.amount")
                }
            }
        }
        else {
            // Second wallet path, no time extra but opened from a "com.from" source above other
            // activities: the amount comes from LargeDataHandler and timeText is not set, so the
            // blank-text check further down decides whether the bar stays visible.
            if (intent != null && intent?.extras?.containsKey("com.from") == true && !isTaskRoot) {
                if (LargeDataHandler.getInstance()?.shouldShowTimer == true) {
                    val c = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val active = c.activeNetworkInfo

                    if (active != null && active.isConnected()) {
                        walletTime = true
                        (binding as MockFrameBinding).walletBar.walletContainer.visibility = View.VISIBLE
                        Glide.with(this)
                            .load(LargeDataHandler.getInstance()?.walletIcon)
                            .placeholder(R.drawable.wallet_micro_icon)
                            .into((binding as MockFrameBinding).walletBar.walletIcon as ImageView)
                        (binding as MockFrameBinding).walletBar.amountText.text =
                            LargeDataHandler.getInstance()?.amount
                    }
                }
            }
        }
    
        (binding as MockFrameBinding).walletBar.walletContainer.setOnClickListener(MockFrameClickListener(this, 0))
        // Missing extras fall back to an empty string, which matches none of the three branches,
        // so no fragment is added and this method does not finish the activity.
        var fType = intent?.extras?.getString("com.title.bundle.frame", "") ?: ""
        
        if (fType == "mock_test") {
            if (intent?.extras?.containsKey("com.title.bundle.language") == true) {
                val title = intent?.extras?.getString("com.title.bundle.language", "")
                if (title == null || title.isBlank()) {
                    ((binding as MockFrameBinding).walletBar.titleText as TextView).text = "Mocks"
                } else {
                    // The title is HTML: before and from API 24 alike it goes through Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((binding as MockFrameBinding).walletBar.titleText as TextView).text = Html.fromHtml(title)
                    } else {
                        ((binding as MockFrameBinding).walletBar.titleText as TextView).text = Html.fromHtml(title)
                    }
                }
            } else {
                ((binding as MockFrameBinding).walletBar.titleText as TextView).text = "Mocks"
            }
            
            val mockTestUrl = intent?.extras?.getString("mock_test_url")
            if (mockTestUrl != null) {
                if (mockTestUrl.length > 6) {
                    val mTest = intent?.extras?.containsKey("otherTest") == true
                    val bName = intent?.extras?.getString("banner_name", "") ?: ""
                    val oName = intent?.extras?.getString("nameOfOtherText", "") ?: ""
                    val mockType = intent?.extras?.getString("bundle.mock.type", "") ?: ""
                    val lang = intent?.extras?.getString("com.title.bundle.language", "") ?: ""
                    val isMentorAvailable = intent?.extras?.getBoolean("isAIMentor", false) ?: false
                    
                    try {
                        // The tag lookup keeps a single mock fragment: after recreation the
                        // restored MockTestFragment2 is found under this tag, so no second copy is
                        // stacked in the container.
                        val mFragment: Fragment? = supportFragmentManager?.findFragmentByTag("com.tag.mock.fragment")

                        if (mFragment == null) {
                            // No transaction starts once the activity is finishing. Only this
                            // branch has that guard.
                            if (!isFinishing) {
                                val fTransaction = supportFragmentManager.beginTransaction()
                                fTransaction.add(R.id.container, MockTestFragment2.newInstance(
                                    mockTestUrl, mTest, oName, mockType, lang, bName, isMentorAvailable
                                ), "com.tag.mock.fragment")
                                // commitAllowingStateLoss lets the add go through even after state
                                // has been saved, at the cost that the add can be missing if the
                                // activity is later restored from that saved state.
                                fTransaction.commitAllowingStateLoss()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }
    
            val urlExtras = intent?.extras
            // A second URL check finishes when extras are absent, when the key is missing or null,
            // or when the value is blank. Example: a string of 7 spaces passes the length test
            // above and gets a fragment, but it is blank here, so the activity still finishes.
            if (intent == null || urlExtras == null || urlExtras.containsKey("mock_test_url")) {
                val url = intent?.extras?.getString("mock_test_url")
                if (url == null || url.isBlank()) {
                    finish()
                }
            } else {
                finish()
            }
        } else if (fType == "basic_learn") {
            // The lesson title comes only from a non-blank "title" extra, rendered as HTML;
            // otherwise the toolbar shows "Lessons".
            if (intent?.extras?.containsKey("title") == true &&
                intent?.extras?.getString("title")?.let { !it.isBlank() } == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((binding as MockFrameBinding).walletBar.titleText as TextView).text = Html.fromHtml(
                        intent?.extras?.getString("title")
                    )
                } else {
                    ((binding as MockFrameBinding).walletBar.titleText as TextView).text =
                        Html.fromHtml(intent?.extras?.getString("title"))
                }
            } else {
                ((binding as MockFrameBinding).walletBar.titleText as TextView).text = "Lessons"
            }
    
            val url = intent?.extras?.getString("url")
            if (url != null) {
                if (url.length > 6) {
                    val bName = intent?.extras?.getString("banner_name", "") ?: ""
                    val type = intent?.extras?.getString("type", "") ?: ""
                    val lTitle = intent?.extras?.getString("title") ?: ""
                    val isMentorAvailable = intent?.extras?.getBoolean("isAIMentor", false) ?: false
                    
                    try {
                        var lFragment: Fragment? = supportFragmentManager?.findFragmentByTag("com.tag.learn.fragment")

                        if (lFragment == null) {
                            val fTransaction = supportFragmentManager.beginTransaction()
                            // Unlike the other branches, VideoLessonFragment is built here and
                            // receives an arguments Bundle holding the banner name, type, title,
                            // url and mentor flag read above.
                            val bundle = Bundle()
                            bundle.putString("banner_name", bName)
                            bundle.putString("type", type)
                            bundle.putString("title", lTitle)
                            bundle.putString("url", url)
                            bundle.putBoolean("isAIMentor", isMentorAvailable)
                            lFragment = VideoLessonFragment()
                            lFragment.arguments = bundle
                            fTransaction.add(R.id.container, lFragment, "com.tag.learn.fragment")
                            fTransaction.commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }
    
            val urlExtras = intent?.extras
            // Same rule as the mock-test branch, applied to the "url" key: a missing key, missing
            // extras or a blank value finishes the activity.
            if (intent == null || urlExtras == null || urlExtras.containsKey("url")) {
                val lessonUrl = intent?.extras?.getString("url")
                if (lessonUrl == null || lessonUrl.isBlank()) {
                    finish()
                }
            } else {
                finish()
            }
        } else if (fType == "mocktest_section_list") {
            // The section list shares the language extra with the mock-test branch, but its
            // fallback title is "Mock Tests", and that same extra is passed to
            // MockSectionalFragment as its title argument.
            if (intent?.extras?.containsKey("com.title.bundle.language") == true) {
                val title = intent?.extras?.getString("com.title.bundle.language", "")
                if (title == null || title.isBlank()) {
                    ((binding as MockFrameBinding).walletBar.titleText as TextView).text = "Mock Tests"
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((binding as MockFrameBinding).walletBar.titleText as TextView).text = Html.fromHtml(title)
                    } else {
                        ((binding as MockFrameBinding).walletBar.titleText as TextView).text = Html.fromHtml(title)
                    }
                }
            } else {
                ((binding as MockFrameBinding).walletBar.titleText as TextView).text = "Mock Tests"
            }
    
            val mockTestUrl = intent?.extras?.getString("mock_test_url")
            if (mockTestUrl != null) {
                if (mockTestUrl.length > 6) {
                    val bName = intent?.extras?.getString("banner_name", "") ?: ""
                    val mockType = intent?.extras?.getString("bundle.mock.type", "") ?: ""
                    val title = intent?.extras?.getString("com.title.bundle.language", "") ?: ""
                    val isMentorAvailable = intent?.extras?.getBoolean("isAIMentor", false) ?: false
                    
                    try {
                        // This separate tag keeps the section-list fragment apart from the single
                        // mock-test fragment, so neither lookup finds the other.
                        val lFragment: Fragment? = supportFragmentManager?.findFragmentByTag("com.tag.mock.section.fragment")

                        if (lFragment == null) {
                            val fTransaction = supportFragmentManager.beginTransaction()
                            fTransaction.add(R.id.container, MockSectionalFragment.newInstance(
                                mockTestUrl, mockType, title, bName, isMentorAvailable
                            ), "com.tag.mock.section.fragment")
                            fTransaction.commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    finish()
                }
            }
    
            val urlExtras = intent?.extras
            if (intent == null || urlExtras == null || urlExtras.containsKey("mock_test_url")) {
                val url = intent?.extras?.getString("mock_test_url")
                if (url == null || url.isBlank()) {
                    finish()
                }
            } else {
                finish()
            }
        }
        
        try {
            // The bar is hidden whenever timeText is blank, even if it was made visible just
            // above. In this method only the "bundle.wallet.time" path sets that text, and
            // walletTime keeps whatever value it already has.
            val hasWalletTime = !((binding as MockFrameBinding).walletBar.timeText.getText().toString()).isBlank()
            if (!hasWalletTime) {
                (binding as MockFrameBinding).walletBar.walletContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        try {
            // The three coroutines run on the activity's lifecycleScope and are cancelled when it
            // is destroyed; the surrounding try catches only errors raised while launching, not
            // exceptions thrown inside the jobs.
            lifecycleScope.launch {
                ZoneAddRatingJob.invoke(this@MockFrameActivity)
            }
            lifecycleScope.launch {
                LogBuilder.invoke(this@MockFrameActivity)
            }
            lifecycleScope.launch {
                MockFrameLoadJob.invoke(this@MockFrameActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        var upArrow = resources.getDrawable(R.drawable.svg_back)
        // The back-arrow drawable is tinted white with SRC_ATOP before it becomes the toolbar's
        // navigation icon.
        upArrow.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        
        (binding as MockFrameBinding).toolbar.navigationIcon = upArrow
        setSupportActionBar((binding as MockFrameBinding).toolbar)
        
        // The navigation click listener is attached after setSupportActionBar, because AppCompat
        // installs its own navigation listener on the toolbar then; a listener attached earlier
        // would be replaced.
        enableHomeButton()
        (binding as MockFrameBinding).toolbar.setNavigationOnClickListener(MockFrameClickListener(this, 1))
    }

    /**
     * Left empty: the wallet bar and toolbar listeners are wired in setupObservers and initViews.
     */
    override fun setupListeners() {
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
