/*
 * Configures the all-sessions screen from a course description: tab mode and gravity depend on how
 * many session tabs exist. When setupViewPager is set, it fills the subject label, price labels
 * and top-panel visibility from the paymentinfo list. It then builds the pager adapter and tab
 * mediator once, or refreshes the adapter on later calls. It ends by asking the activity to
 * refresh its content. sessionTabs and subjects must already be filled, and the activity's binding
 * is always cast to the tab pager binding.
 */
package app.edge

import android.view.View
import app.binding.TabPagerBinding5 as ActivityEdgeSessionContentBinding
import app.chat.CourseDetailsPagerAdapter
import uiutil.JsonUtils
import com.google.android.material.tabs.TabLayout
import app.edge.CourseTabListener
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity

internal suspend fun liveSessionsSetup(
    live_classinfo: LiveCourseDescriptionModel,
    liveAllSessionsActivity: EdgeLiveAllSessionsActivity,
    refreshTabs: Boolean, setupViewPager: Boolean,
) {
    // More than four tabs make the layout scroll, and a single tab is centred on either path; two
    // to four tabs keep the layout's existing mode and gravity.
    if (refreshTabs) {
        if (liveAllSessionsActivity.sessionTabs.size > 4) {
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else if (liveAllSessionsActivity.sessionTabs.size == 1) {
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
    } else if (liveAllSessionsActivity.sessionTabs.size == 1) {
        (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
    }

    if (setupViewPager) {
        if (!liveAllSessionsActivity.subjects.isNullOrEmpty()) {
            // The first subject becomes the default only when none is chosen and the selected
            // index is 0, so an earlier pick survives a repeat call; subjects[0] must be a String
            // or the cast throws.
            if (liveAllSessionsActivity.selectedSubject.isNullOrBlank() && liveAllSessionsActivity.selectedIndex == 0) {
                liveAllSessionsActivity.selectedSubject = liveAllSessionsActivity.subjects[0] as String
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label1.text = liveAllSessionsActivity.selectedSubject
            }
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).panel2.visibility = View.VISIBLE
        } else {
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).panel2.visibility = View.GONE
        }


        try {
            // Position 0 of paymentinfo fills label6 and position 1 fills label5; a null
            // paymentinfo makes the cast below throw, so the catch skips the rest of this block
            // and leaves topPanel and sessionsVisible as they were.
            live_classinfo.paymentinfo?.get(0)?.let {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label6.text = it.toString()
            }
            live_classinfo.paymentinfo?.get(1)?.let {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label5.text = it.toString()
            }

            // Position 2 must be a list with at least two prices: the first goes to label3 and the
            // second to label2, each prefixed with the rupee sign.
            val price = live_classinfo.paymentinfo?.get(2) as List<Any>
            if (price[0] != null) (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label3.text = "₹ ${price[0]}"

            if (price[1] != null) (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label2.text = "₹ ${price[1]}"

            // A first price of -1, whether it prints as "-1" or "-1.0", hides label3 and its frame
            // container; for example, [-1.0, 499] sets label3 to "₹ -1.0" and then hides it.
            if (price[0] != null && price[0].toString() == "-1.0") {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label3.visibility = View.GONE
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).frameContainer.visibility = View.GONE
            } else if (price[0] != null && price[0].toString() == "-1") {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).label3.visibility = View.GONE
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).frameContainer.visibility = View.GONE
            }

            // The panel stays hidden when the course is premium (non-zero), paymentinfo has three
            // or fewer entries, entry 1 is empty, or the second price is -1. The size test also
            // guards the get(3) on the next branch.
            if (live_classinfo.premium != 0 || live_classinfo.paymentinfo.isNullOrEmpty() || live_classinfo.paymentinfo?.size!! <= 3 || live_classinfo.paymentinfo?.get(1) == "" || price[1] != null && price[1].toString() == "-1.0" || price[1] != null && price[1].toString() == "-1") {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).topPanel.visibility = View.GONE
                liveAllSessionsActivity.sessionsVisible = false
            } else if ((live_classinfo.paymentinfo?.get(3) as String).length >= 4) {
                EdgeLiveAllSessionsActivity.setPagerEnabled(liveAllSessionsActivity, (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions, true)
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).topPanel.visibility = View.VISIBLE
                liveAllSessionsActivity.sessionsVisible = true
            } else {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).topPanel.visibility = View.GONE
                liveAllSessionsActivity.sessionsVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter, tab mediator and tab listener are built only on the first call, so later
        // calls only notify the adapter and never add a second listener.
        if (liveAllSessionsActivity.pagerAdapter == null)  {

            // The "_ACTION_HEADER" extra is required: if the intent, its extras or that key is
            // missing, !! throws here outside any try, and setup stops.
            liveAllSessionsActivity.pagerAdapter = CourseDetailsPagerAdapter(liveAllSessionsActivity.host, live_classinfo, liveAllSessionsActivity.sessionTabs, liveAllSessionsActivity.selectedSubject, liveAllSessionsActivity.getIntent()?.getExtras()?.getString("_ACTION_HEADER")!!)
           (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions.adapter = liveAllSessionsActivity.pagerAdapter
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions.offscreenPageLimit = 1
            JsonUtils.configurePager((liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions)
            // Tab titles come from sessionTabs by position; with autoRefresh false, the tabs are
            // not rebuilt when the adapter is notified later.
            liveAllSessionsActivity.tabMediator = TabLayoutMediator((liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).tabLayout, (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions,  false) { tab,  position -> tab.text = liveAllSessionsActivity.sessionTabs[position] }
            liveAllSessionsActivity.tabMediator?.attach()
            (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).tabLayout.addOnTabSelectedListener((CourseTabListener(liveAllSessionsActivity, live_classinfo)))

            // Opens the tab whose name equals _default; a name missing from sessionTabs gives
            // indexOf -1, and any exception is only logged.
            try {
                (liveAllSessionsActivity.binding as ActivityEdgeSessionContentBinding).vpLiveAllSessions.setCurrentItem(liveAllSessionsActivity.sessionTabs.indexOf(live_classinfo._default), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            liveAllSessionsActivity.pagerAdapter?.notifyDataSetChanged()
        }

        // Runs after both the first-time build and the refresh path, but only when setupViewPager
        // is true.
        liveAllSessionsActivity.refreshContent(true)
    }
}
