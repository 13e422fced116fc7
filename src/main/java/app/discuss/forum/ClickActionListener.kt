/*
 * Handles clicks on the discussion forum screen. Each instance serves one control, and the integer
 * passed at construction picks the branch in onClick. Every branch reads or changes state that
 * lives in the fragment, such as category names and indices, the two sort indices, the FAB menu
 * flag and the binding. It then calls back into the fragment to show a radio chooser, toggle the
 * floating menu, refresh, open notifications or start a post. Any click type not listed falls
 * through to the sort chooser.
 */
package app.discuss.forum

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import app.binding.SwipeRefreshListBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity

class ClickActionListener(
    val fragment: DiscussForumFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val obj = this.fragment
        when (this.clickType) {
            0 -> {
                // The fragment's categoryNames is copied so extra labels can be appended without
                // touching it. The qotdCategoryName and the all-posts label are added only when
                // there are no arguments or activityID is not 1. For example, with 3 category
                // names and a non-empty qotdCategoryName the chooser gets 5 entries, and
                // categoryIndex 4 preselects the all-posts label.
                val arrayList = ArrayList<String>(obj.categoryNames)
                val bundle = obj.arguments
                if (bundle == null || bundle.getInt("activityID") != 1) {
                    if (obj.qotdCategoryName.isNotEmpty()) {
                        arrayList.add(obj.qotdCategoryName)
                    }
                    arrayList.add(obj.requireContext().getString(R.string.text_all_posts))
                }
                val array = arrayList.toTypedArray<String>()
                // categoryIndex must lie inside the built array, because it is used directly to
                // pick the preselected entry.
                DiscussForumFragment.showRadioOptions(
                    obj,
                    1,
                    (obj.binding as SwipeRefreshListBinding).labelOne,
                    array,
                    array[obj.categoryIndex]
                )
            }

            // Toggles the floating menu: an open menu is closed, otherwise the fragment opens it.
            1 -> if (obj.fabMenuOpen) {
                obj.closeFabMenu()
            } else {
                DiscussForumFragment.showFabMenu(obj)
            }

            2 -> {
                // With no active network, or one that is not connected, only a toast is shown and
                // no activity starts.
                val systemService = obj.requireContext().getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = systemService.activeNetworkInfo
                if ((if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) 0 else 1) != 0) {
                    val intent = Intent(obj.requireContext(), DiscussInAppNotificationActivity::class.java)
                    intent.putExtra("LASTACCESSTIME", obj.accessTime)
                    obj.requireContext().startActivity(intent)
                } else {
                    Toast.makeText(obj.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }

            // The side layout is shown and the bottom layout hidden before the refresh starts. Any
            // exception thrown while doing so is caught and ignored.
            3 -> try {
                (obj.binding as SwipeRefreshListBinding).sideLayout.setVisibility(View.VISIBLE)
                (obj.binding as SwipeRefreshListBinding).bottomLayout.setVisibility(View.GONE)
                obj.onRefresh()
            } catch (e: Exception) {
            }

            4 -> try {
                (obj.binding as SwipeRefreshListBinding).sideLayout.setVisibility(View.VISIBLE)
                (obj.binding as SwipeRefreshListBinding).bottomLayout.setVisibility(View.GONE)
                obj.onRefresh()
            } catch (e: Exception) {
            }

            5 -> if (obj.fabMenuOpen) {
                obj.closeFabMenu()
            } else {
                DiscussForumFragment.showFabMenu(obj)
            }

            6 -> {
                val sharedPreferences = obj.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                // A missing privacyAccepted flag reads as false, so a user who has never accepted
                // gets the block dialog rather than the post editor.
                val z = sharedPreferences.getBoolean("privacyAccepted", false)
                if (z) {
                    obj.openCreatePost(true)
                } else {
                    obj.showBlockDialog(true)
                }
            }

            7 -> {
                val sharedPreferences = obj.requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val z = sharedPreferences.getBoolean("privacyAccepted", false)
                if (z) {
                    obj.openCreatePost(false)
                } else {
                    obj.showBlockDialog(false)
                }
            }

            8 -> obj.closeFabMenu()
            else -> {
                // A default category name is filled in only when none is set yet and sortIndex is
                // still 0.
                if (obj.currentCategoryName == null && obj.sortIndex == 0) {
                    obj.currentCategoryName = obj.categoryIdToName[obj.defaultCategoryId] as String
                }
                // For the QOTD category the rating sort list wins. Setting sortIndex to -1 keeps
                // only one of the two indices active. For example, ratingSortIndex 2 shows
                // ratingSortLabels with entry 2 preselected.
                if (obj.selectedCategoryId == obj.qotdCategoryId) {
                    val i = obj.ratingSortIndex
                    if (i != -1) {
                        obj.sortIndex = -1
                        val textView = (obj.binding as SwipeRefreshListBinding).labelTwo
                        val strArr = obj.ratingSortLabels
                        DiscussForumFragment.showRadioOptions(obj, 2, textView, strArr, strArr[i])
                        return
                    }
                }
                // Otherwise the regular sort list is shown and ratingSortIndex is cleared. When
                // both indices are -1, nothing is shown.
                val i2 = obj.sortIndex
                if (i2 != -1) {
                    obj.ratingSortIndex = -1
                    val textView2 = (obj.binding as SwipeRefreshListBinding).labelTwo
                    val strArr2 = obj.sortLabels
                    DiscussForumFragment.showRadioOptions(obj, 2, textView2, strArr2, strArr2[i2])
                    return
                }
                return
            }
        }
    }

}
