/*
 * Handles taps on the home drawer's menu items. It closes the drawer and reads the tapped item's
 * menu_type; a type of -1 is replaced by 1 or 0 depending on the name. It then dispatches on that
 * type. Type 1 turns the item's action into a JSONObject and hands it to NotificationRouter. Type
 * 2 resets the pager to the first tab, flips the stored "nightmode" flag, applies the matching
 * AppCompat night mode and recreates the activity. Type 4 matches the item's name against fixed
 * labels; every other type does nothing, and exceptions are printed, not rethrown.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView

import androidx.core.view.GravityCompat
import androidx.viewpager2.widget.ViewPager2

import app.binding.ActivityHomeBinding
import app.config.Constants
import app.config.DialogHelper
import app.config.ViewActions
import app.analytics.EventTracker
import app.notifications.NotificationRouter
import com.google.gson.Gson
import androidx.appcompat.app.AppCompatDelegate
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

import org.json.JSONObject

/**
 * Works only through the HomeActivity it was given, reading its menuItems, binding, tabAdapter and
 * application preferences on each tap; it keeps no state of its own.
 */
internal class HomeMenuClickListener(private val activity: HomeActivity) : ViewActions {
    /**
     * position indexes activity.menuItems; view is never read.
     */
    override fun onItemAction(position: Int, view: View?) {
        val holder = HomeActivity.DEFAULT_TAB
        // Runs before the try, so the drawer closes even if reading the item throws; type 2
        // reopens it below.
        activity.homeBinding.drawerLayout.closeDrawer(GravityCompat.START)
        try {
            var menuType = activity.menuItems
                .get(position).menu_type
            // Items without an explicit type are treated as actions when they have a name
            if (menuType == -1) {
                // Example: menu_type -1 with menu_name "Rate Us" becomes 1 and is routed as an
                // action, not matched as a type-4 label; -1 with an empty name becomes 0 and
                // reaches the empty else branch.
                menuType = if (activity.menuItems
                        .get(position).menu_name != ""
                ) 1 else 0
            }
            when (menuType) {
                1 -> {
                    try {
                        val action = activity.menuItems
                            .get(position).action
                        if (action != null) {
                            // Gson serializes action to a JSON string and org.json parses it back,
                            // so the router always receives a JSONObject whatever class action
                            // has; failures stop at the inner catch.
                            val json = Gson().toJson(action)
                            val jsonObject = JSONObject(json)
                            val notificationObj =
                                NotificationRouter()
                            notificationObj.routeNotification(activity, jsonObject)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                2 -> {
                    // Reopens the drawer that was closed at the start of this method.
                    activity.homeBinding.drawerLayout.openDrawer(
                        GravityCompat.START
                    )
                    try {
                        // The ?. skips clearHome when getInstance returns null; the pager then
                        // jumps to page 0 without animation, and the adapter's selectedPosition is
                        // set to 0 and redrawn to match.
                        LargeDataHandler.getInstance()?.clearHome()
                        activity.homeBinding.content.viewPager.setCurrentItem(
                            0,
                            false
                        )
                        val tabAdapter = activity.tabAdapter
                        if (tabAdapter != null) {
                            tabAdapter.selectedPosition = 0
                            tabAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The stored flag, false when absent, is inverted: true is written back as
                    // false with MODE_NIGHT_NO, false as true with MODE_NIGHT_YES.
                    val options = activity.applicationContext.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editoroptions = options.edit()
                    if (options.getBoolean("nightmode", false)) {
                        editoroptions.putBoolean("nightmode", false)
                        // commit writes synchronously, so the new flag is stored before recreate
                        // runs below.
                        editoroptions.commit()
                        try {
                            // Created only for its side effects; the instance is discarded
                            WebView(
                                activity.applicationContext
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    } else {
                        editoroptions.putBoolean("nightmode", true)
                        editoroptions.commit()
                        try {
                            // Created only for its side effects; the instance is discarded
                            WebView(
                                activity.applicationContext
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    // Rebuilds the activity so the night mode just set is applied; it comes last,
                    // after the preference is committed.
                    activity.recreate()
                }

                4 -> {
                    // Type-4 items are matched by exact menu_name against six labels; any other
                    // name falls through every branch and does nothing.
                    val menuName = activity.menuItems.get(position).menu_name
                    if (menuName == "Share App") {
                        try {
                            // An ACTION_SEND text/plain intent carrying a subject and a message,
                            // shown through a chooser titled with R.string.share_using.
                            val sharingIntent = Intent()
                            sharingIntent.action = Intent.ACTION_SEND
                            sharingIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                "Great App for SBI,IBPS,SSC & RRB exams"
                            )
                            sharingIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "I'm Using StudyNest to prepare for my exams and it is great! You should download it and try some of the free tests. https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER"
                            )
                            sharingIntent.type = "text/plain"
                            activity.startActivity(
                                Intent.createChooser(
                                    sharingIntent,
                                    activity.resources.getString(R.string.share_using)
                                )
                            )

                            // Logging runs after startActivity, so if launching the chooser
                            // throws, the share event is not logged; it is also skipped when
                            // EventTracker.getInstance() is null.
                            if (EventTracker.getInstance() != null) {
                                EventTracker.logContentEvent(
                                    activity.applicationContext,
                                    "share_click",
                                    "share_click",
                                    "basic_olive_events"
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (menuName == "Rate Us") {
                        val preferences = activity.applicationContext.getSharedPreferences(
                            "pref.rule.base", Context.MODE_PRIVATE
                        )
                        preferences.edit()
                        // Defaults to an empty string; only the exact value "pref.app.never.date"
                        // makes showExitDialog receive true, and any other value gives false.
                        val prefDate = preferences.getString(
                            "pref.app.spec.date",
                            ""
                        )
                        if (prefDate == "pref.app.never.date") {
                            DialogHelper.getInstance()
                                ?.showExitDialog(activity, true, activity)
                        } else {
                            DialogHelper.getInstance()
                                ?.showExitDialog(activity, false, activity)
                        }
                    } else if (menuName == Constants.ABOUT) {
                        val intent = Intent(activity, AboutActivity::class.java)
                        activity.startActivity(intent)
                    } else if (menuName == "Terms") {
                        // Terms and Privacy Policy open the same activity and differ only in the
                        // "type" extra, "terms" or "privacy".
                        val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
                        intent.putExtra("type", "terms")
                        activity.startActivity(intent)
                    } else if (menuName == "Privacy Policy") {
                        val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
                        intent.putExtra("type", "privacy")
                        activity.startActivity(intent)
                    } else if (menuName == "Logout") {
                        // Logout does nothing directly here; it only shows a Yes/No confirm
                        // dialog, passing activity as both of the first two arguments, and nothing
                        // happens if getInstance returns null.
                        DialogHelper.getInstance()
                            ?.showConfirmAlert(
                                activity,
                                activity,
                                "Log Out",
                                "Are you sure you want to logout?",
                                "Yes",
                                "No",
                                false,
                                false,
                                false
                            )
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Catches anything thrown outside the inner try blocks, such as an out-of-range
            // position in menuItems.get, so a tap never crashes the activity.
            e.printStackTrace()
        }
    }

    /**
     * Required by ViewActions; taps outside the item list are ignored.
     */
    override fun onViewAction(view: View?) {}
}
