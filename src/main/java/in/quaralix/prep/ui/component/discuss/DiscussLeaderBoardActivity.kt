/*
 * Shows a user's leaderboard standing: a badge card with a level-segmented progress bar, and a
 * two-tab pager of short-period and all-time ranking lists. initViews reads the author id and
 * caller tag from the launching intent and puts the screen into its loading state. setupObservers
 * then picks the discuss endpoint for that caller and calls loadLeaderBoard, which asks
 * DiscussViewModel to fetch with a task map. A LeaderBoard result reaches showLeaderBoard, which
 * fills the card, sizes the bar and rebuilds the pager adapter and tab mediator. onNewIntent
 * reloads for a new author id, reusing the discussUrl already chosen.
 */
package `in`.quaralix.prep.ui.component.discuss

import androidx.viewbinding.ViewBindings

import app.adapters.LeaderBoardPagerAdapter
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.HiltInjectedActivity
import app.binding.CardItemBinding
import app.binding.TabbedPagerBinding
import app.discuss.LeaderBoardClickListener
import app.discuss.LeaderBoardObserver
import app.discuss.TabSelectionListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.text.HtmlCompat
import app.home.tab.HomeTabFragment
import app.zone.ZoneFragment
import `in`.quaralix.prep.data.dto.discuss.LeaderBoard
import `in`.quaralix.prep.data.dto.discuss.LeaderBoardListData
import `in`.quaralix.prep.data.dto.discuss.UserData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.search.SearchActivity
import listener.DataListener
import leaderboard.LeaderBoardListener
import listener.LeaderBoardView
import java.util.Locale

class DiscussLeaderBoardActivity : HiltInjectedActivity(4), LeaderBoardView, DataListener, LeaderBoardListener {
    /**
     * Replaced with a new adapter on every successful load, so it only ever holds the latest
     * result's pages.
     */
    var pagerAdapter: LeaderBoardPagerAdapter? = null
    /**
     * Assigned only in setupObservers; loadLeaderBoard reads it, so a load through onNewIntent
     * before setupObservers has run would throw as an uninitialized lateinit.
     */
    lateinit var discussUrl: String
    @JvmField
    var authorId: String? = ""
    var displayName: String? = ""
    private val requestParam = HashMap<String, String>()
    /**
     * Number of levels below the top one; it is used both as the total divider weight and to count
     * bar units (8 * 4 + 2 = 34 units).
     */
    val badgeLevelCount = 8.0f
    /**
     * Stays empty unless the intent supplies a caller tag, which sends setupObservers to its final
     * fallback branch.
     */
    var callFrom: String? = ""
    var tabMediator: TabLayoutMediator? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Upper-cases the first character of each username in place, so "abc" becomes "Abc", while
         * blank names such as "  " are left as they are. Every element's username must be non-null
         * because of the !! calls.
         */
        @JvmStatic
        fun capitalizeUsernames(datas: Array<LeaderBoardListData>) {
            for (data in datas) {
                if (data.username!!.trim { it <= ' ' }.isNotEmpty()) {
                    data.username = data.username!!.substring(0, 1).uppercase(Locale.getDefault()) +
                        data.username!!.substring(1, data.username!!.length)
                }
            }
        }
    }

    /**
     * Hides the table row and the card's third section and shows the page spinner; showLeaderBoard
     * reverses all three once data arrives.
     */
    override fun initViews() {
        val views = binding as TabbedPagerBinding
        views.cardItem.section3.visibility = View.GONE
        views.tableRow.visibility = View.GONE
        views.progressBar.visibility = View.VISIBLE
        // On API 24 and above the title goes through HtmlCompat; below that the single-argument
        // Html.fromHtml is used.
        if (Build.VERSION.SDK_INT >= 24) {
            views.titleView.text = HtmlCompat.fromHtml(getString(2131951961), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            views.titleView.text = Html.fromHtml(getString(2131951961))
        }
        views.imageView.setOnClickListener(LeaderBoardClickListener(this, 0))

        if (intent.hasExtra("_EXTRA_AUTHOR_ID"))
            authorId = intent.extras!!.getString("_EXTRA_AUTHOR_ID")

        if (intent.hasExtra("_CALL_FROM"))
            callFrom = intent.extras!!.getString("_CALL_FROM")

        views.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 0))
        views.cardItem.letterIcon.setOnClickListener(LeaderBoardClickListener(this, 1))
    }

    /**
     * Any error the view model posts is routed through LeaderBoardObserver for this activity.
     */
    override fun setupListeners() {
        (viewModel as DiscussViewModel).errorLiveData.observe(this, LeaderBoardObserver(this, 0))
    }

    /**
     * Depends on initViews having already read callFrom, since the endpoint choice is made from
     * it.
     */
    override fun setupObservers() {

        // Home's, a zone's and the search's posts take the url of the discuss strip they were
        // shown in; any other caller takes the forum's own.
        if (callFrom!!.equals("homeTabFragment", ignoreCase = true)) {
            discussUrl = HomeTabFragment.apiUrl!!
        } else if (callFrom!!.equals("zoneFragment", ignoreCase = true)) {
            discussUrl = ZoneFragment.zoneUrl!!
        } else if (callFrom!!.equals("searchActivity", ignoreCase = true)) {
            discussUrl = SearchActivity.apiUrl
        } else {
            discussUrl = LargeDataHandler.getInstance()!!.discussUrl!!
        }
        loadLeaderBoard()
    }

    /**
     * Scrolls the app bar to the top and swaps the card's content for its own spinner until
     * showLeaderBoard restores it.
     */
    fun loadLeaderBoard() {
        val views = binding as TabbedPagerBinding
        views.appBar.scrollTo(0, 0)
        views.cardItem.section5.visibility = View.INVISIBLE
        views.cardItem.progressBar.visibility = View.VISIBLE
        val tasks = hashMapOf(
            "taskid" to "getlbdata",
            "pageuserid" to authorId!!,
        )
        val model = viewModel
        if (model != null) {
            (model as DiscussViewModel).fetchLeaderBoard(discussUrl, tasks)
        }
        // Activity.onNewIntent does not replace getIntent, so writing the current author id back
        // keeps later reads of the activity's own intent in step with the id that was loaded.
        val temp = intent
        temp.putExtra("_EXTRA_AUTHOR_ID", authorId)
        intent = temp
    }

    override fun showError(message: String?) {}

    /**
     * Values that are not a LeaderBoard are ignored, and the nested fields are unwrapped with !!,
     * so each of them must be present.
     */
    override fun showLeaderBoard(value: Any?) {
        if (value is LeaderBoard) {
            val views = binding as TabbedPagerBinding
            val leaderBoard = value
            val userData: UserData = leaderBoard.userData!!
            var badgeLevel: Int
            views.cardItem.label6.text = userData.badge!!.badge
            val badge = views.cardItem.image
            badgeLevel = userData.badge!!.level!!
            // Level 9 is the top level: it hides the first, second and fourth card sections, and
            // further down it keeps the bar at full display width.
            if (badgeLevel == 9) {
                views.cardItem.section4.visibility = View.GONE
                views.cardItem.section2.visibility = View.GONE
                views.cardItem.section1.visibility = View.GONE
            } else {
                views.cardItem.section4.visibility = View.VISIBLE
                views.cardItem.section2.visibility = View.VISIBLE
                views.cardItem.section1.visibility = View.VISIBLE
            }
            // Levels outside 1 to 9 leave whatever drawable the badge image already holds.
            when (badgeLevel) {
                1 -> badge.setImageDrawable(resources.getDrawable(2131230868))
                2 -> badge.setImageDrawable(resources.getDrawable(2131230869))
                3 -> badge.setImageDrawable(resources.getDrawable(2131230870))
                4 -> badge.setImageDrawable(resources.getDrawable(2131230871))
                5 -> badge.setImageDrawable(resources.getDrawable(2131230872))
                6 -> badge.setImageDrawable(resources.getDrawable(2131230873))
                7 -> badge.setImageDrawable(resources.getDrawable(2131230874))
                8 -> badge.setImageDrawable(resources.getDrawable(2131230875))
                9 -> badge.setImageDrawable(resources.getDrawable(2131230877))
            }
            // The two dividers share the row by weight, level against 8 minus level: at level 3
            // they get weights 3 and 5, splitting the row 3:5.
            var params = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT, userData.badge!!
                    .level!!
                    .toFloat()
            )
            views.cardItem.divider1.layoutParams = params

            params = TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT, badgeLevelCount - userData.badge!!
                    .level!!
            )
            views.cardItem.divider2.layoutParams = params
            // Colors come from an integer array resource; indexing by the absolute hash modulo its
            // size gives the same name the same color on every load.
            val colors = resources.getIntArray(2130903040)

            //Set user profile
            if (userData.username == null || userData.username!!.isEmpty()) displayName =
                leaderBoard.username else displayName = userData.username

            // The fallback name is used when both the user data's username and the board's
            // username are null or empty.
            val name = displayName
            if (null == name || name.isEmpty()) {
                displayName = "Quaralix User"
                views.cardItem.letterIcon.setShapeColor(colors[Math.abs(
                    displayName.hashCode()
                ) % colors.size])
                views.cardItem.letterIcon.setLetter(displayName)
            } else {
                // The letter icon receives the raw name, while the label shows a copy with its
                // first character upper-cased.
                var letter = name.substring(0, 1)
                letter = letter.uppercase(Locale.getDefault())
                views.cardItem.letterIcon.setShapeColor(colors[Math.abs(
                    name.hashCode()
                ) % colors.size])
                views.cardItem.letterIcon.setLetter(name)
                displayName = letter + name.substring(1, name.length)
            }
            views.cardItem.label5.text = displayName
            views.cardItem.label3.text = userData.rank
            views.cardItem.label2.text = userData.points
            views.progressBar.visibility = View.GONE
            views.tableRow.visibility = View.VISIBLE
            views.cardItem.section3.visibility = View.VISIBLE
            views.cardItem.progressBar.visibility = View.GONE
            views.cardItem.section5.visibility = View.VISIBLE
            badgeLevel = userData.badge!!.level!!
            val progressPercentage: String = leaderBoard.progress!!.progressperc!!
            // pbWidth starts as the full display width, in pixels, and is only narrowed for levels
            // 1 to 8.
            var pbWidth: Int = window.windowManager.defaultDisplay.width
            // Half of 12 dp, added to each level's start offset; at density 3 this is 36 / 2 = 18
            // px.
            val pbNominalHeight: Int = (12f * this.resources.displayMetrics.density).toInt() / 2
            // progressperc must parse as an integer. With a 1080 px display and "50", the
            // requested fill is 50 * 1080 / 100 = 540 px.
            val pbWidthToSet: Int = Integer.parseInt(progressPercentage) * pbWidth / 100
            // The bar is split into a start segment and one segment per level;
            // the fill is clamped to the segment of the current level.
            val totalWidth = pbWidth.toFloat()
            val unitWidth = totalWidth / (badgeLevelCount * 4.0f + 2.0f)
            val levelWidth = unitWidth * 4.0f
            val startWidth = unitWidth * 5.0f
            val halfLevelWidth = levelWidth / 2.0f
            // With 1080 px, unitWidth is 31.76, so levelWidth is 127.06, startWidth 158.82 and
            // halfLevelWidth 63.53. At level 1 this gives firstLevelWidth 47.65, which lies
            // between minWidth 36 and levelEnd 286, so the bar becomes 48 px.
            if (badgeLevel == 1) {
                val minWidth = (12f * this.resources.displayMetrics.density).toInt()
                val firstLevelWidth = halfLevelWidth * 3.0f / 4.0f
                val levelEnd = Math.round(startWidth + levelWidth)
                pbWidth = if (minWidth < firstLevelWidth && firstLevelWidth < levelEnd) Math.round(firstLevelWidth) else minWidth
            } else if (badgeLevel < 9) {
                // At level 3 on 1080 px, levelStart is 127.06 + 158.82 + 18 = 303.88 and levelEnd
                // is round(412.94) = 413; a requested 540 px reaches levelEnd, so the bar is set
                // to 412 px.
                val levelStart = (badgeLevel - 2) * levelWidth + startWidth + pbNominalHeight
                val levelEnd: Int
                // Level 8 ends half a level short of the full width, round(1080 - 63.53) = 1016
                // px, rather than at the next level boundary.
                if (badgeLevel == 8) {
                    levelEnd = Math.round(totalWidth - halfLevelWidth)
                } else {
                    levelEnd = Math.round((badgeLevel - 1) * levelWidth + startWidth)
                }
                // The fill never drops below the level's start: a request smaller than the rounded
                // start keeps the start width.
                pbWidth = Math.round(levelStart)
                if (pbWidthToSet >= levelEnd) {
                    pbWidth = levelEnd - 1
                } else if (pbWidthToSet >= pbWidth) {
                    pbWidth = pbWidthToSet
                }
            }
            // The height is a fixed 8 dp with a 17 dp top margin; only the width depends on level
            // and progress.
            val pbHeight = (8f * this.resources.displayMetrics.density).toInt()
            val progressParams = RelativeLayout.LayoutParams(pbWidth, pbHeight)
            progressParams.topMargin = (17f * this.resources.displayMetrics.density).toInt()
            views.cardItem.progressView.layoutParams = progressParams

            // The first tab takes the board's short description and the second a fixed all-time
            // title; the mediator reads the same list by position.
            val titles = ArrayList<String>(2)
            titles.add(leaderBoard.shortdesc!!)
            titles.add("All-Time")
            // Each load builds a new adapter and tab mediator over its own short and overall
            // arrays and tab titles: an old adapter's pages keep the arrays they were made with.
            tabMediator?.detach()
            run {
                val shortData = leaderBoard.shortData
                // A null page array is capitalized as an empty array, but the null itself is still
                // passed to the adapter.
                capitalizeUsernames(shortData ?: emptyArray())
                val overallData = leaderBoard.overallData
                capitalizeUsernames(overallData ?: emptyArray())
                val newAdapter = LeaderBoardPagerAdapter(this)
                newAdapter.firstPage = shortData
                newAdapter.secondPage = overallData
                newAdapter.tabs = titles
                pagerAdapter = newAdapter
                views.viewPager.adapter = newAdapter
                // Passing true turns on auto-refresh, so the tabs are rebuilt whenever the
                // adapter's data changes.
                val mediator = TabLayoutMediator(views.tabLayout, views.viewPager, true) { tab, position -> tab.text = titles[position] }
                tabMediator = mediator
                mediator.attach()
            }
            // Runs after attach, because the mediator creates the tabs; each tab then gets a
            // freshly inflated TextView as its custom view.
            for (i in 0 until views.tabLayout.tabCount) {
                val tabView = LayoutInflater.from(this).inflate(2131558736, null) as TextView
                val tab = views.tabLayout.getTabAt(i)
                tab!!.customView = tabView
            }
            views.cardItem.label4.text = leaderBoard.progress!!.pointsneeded
            // label4 shows the points still needed and label1 the trailing text with the next
            // badge's name, so together they read as a single sentence.
            views.cardItem.label1.text = " points to the next level - " + leaderBoard.userData!!.badge!!.nextbadge
        }
    }

    override fun onListReceived(list: List<*>?) {}

    override fun onDestroy() {
        // Detaching removes the mediator's listeners from the tab layout and the pager before the
        // activity is torn down.
        val mediator = tabMediator
        if (mediator != null) {
            mediator.detach()
        }
        super.onDestroy()
    }

    /**
     * Reloads every time, even without an author extra, in which case the previous authorId is
     * fetched again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("_EXTRA_AUTHOR_ID")) {
            authorId = intent.extras!!.getString("_EXTRA_AUTHOR_ID")
        }
        loadLeaderBoard()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The root is inflated without a parent. Each lookup first records its id, so when a view is
     * absent the exception names the first missing one; some views are only checked for presence
     * and are never passed to the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558593, null, false)
        var id = 2131361948
        val appBar = ViewBindings.findChildViewById<View>(view, 2131361948) as AppBarLayout?
        if (appBar != null) {
            id = 2131362048
            val progressBar = ViewBindings.findChildViewById<View>(view, 2131362048) as ProgressBar?
            if (progressBar != null) {
                id = 2131362051
                if ((ViewBindings.findChildViewById<View>(view, 2131362051) as RelativeLayout?) != null) {
                    id = 2131362057
                    val tabLayout = ViewBindings.findChildViewById<View>(view, 2131362057) as TabLayout?
                    if (tabLayout != null) {
                        id = 2131362058
                        val tableRow = ViewBindings.findChildViewById<View>(view, 2131362058) as TableRow?
                        if (tableRow != null) {
                            id = 2131362744
                            val cardView = ViewBindings.findChildViewById<View>(view, 2131362744)
                            if (cardView != null) {
                                val card = CardItemBinding.bind(cardView)
                                id = 2131363542
                                if ((ViewBindings.findChildViewById<View>(view, 2131363542) as RelativeLayout?) != null) {
                                    id = 2131364127
                                    if ((ViewBindings.findChildViewById<View>(view, 2131364127) as TextView?) != null) {
                                        id = 2131364145
                                        val imageView = ViewBindings.findChildViewById<View>(view, 2131364145) as ImageView?
                                        if (imageView != null) {
                                            id = 2131364149
                                            if ((ViewBindings.findChildViewById<View>(view, 2131364149) as RelativeLayout?) != null) {
                                                id = 2131364153
                                                val titleView = ViewBindings.findChildViewById<View>(view, 2131364153) as TextView?
                                                if (titleView != null) {
                                                    id = 2131364184
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131364184) as TableRow?) != null) {
                                                        id = 2131364577
                                                        val viewPager = ViewBindings.findChildViewById<View>(view, 2131364577) as ViewPager2?
                                                        if (viewPager != null) {
                                                            return TabbedPagerBinding(
                                                                view as CoordinatorLayout, appBar, progressBar,
                                                                tabLayout, tableRow, card, imageView, titleView, viewPager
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
            }
        }
        // Reached only when a lookup returns null; id still holds the id of that failed lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Must match the casts to DiscussViewModel made throughout this activity.
     */
    override fun getViewModelClass(): Class<*> {
        return DiscussViewModel::class.java
    }

    override fun getSource(): String? {
        return null
    }
}
