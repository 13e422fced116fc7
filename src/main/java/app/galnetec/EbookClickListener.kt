/*
 * Handles taps on the ebook downloads screen, choosing behaviour from the integer action fixed at
 * construction. 0 navigates back and 1 reloads the ebook list through the activity. 2 opens a
 * category picker anchored on the category name view, and every other value asks the activity to
 * fetch ebooks for the source.
 */
package app.galnetec

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.binding.EbookDownloadsBinding2
import app.config.DialogHelper
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity

class EbookClickListener(val activity: EbookDownloadsActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.handleBackNavigation()
            1 -> {
                try {
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    // Nothing is loaded and no message is shown when there is no connected active
                    // network.
                    if (netInfo != null && netInfo.isConnected) {
                        val bundle = activity.intent.extras
                        // A "url" extra in the launching intent overrides the default list
                        // endpoint; the false flag is passed in both branches.
                        if (bundle != null && bundle.containsKey("url")) {
                            activity.loadEbooks(bundle.getString("url"), false)
                        } else {
                            activity.loadEbooks("https://practice.example/banking/android/freeebooksv2.cgi", false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // The size check keeps selectedTab a valid index: with three names, a selectedTab
                // of 3 shows no popup.
                if (activity.categoryNames != null && activity.categoryNames!!.size > activity.selectedTab) {
                    val anchor = (activity.binding as EbookDownloadsBinding2).tvCategoryName
                    val categoryNames = activity.categoryNames!!
                    val selectedName = activity.categoryNames!![activity.selectedTab]
                    try {
                        // The activity is passed both as context and as the popup's selection
                        // receiver.
                        DialogHelper.getInstance().showSelectablePopup(
                            anchor, activity, categoryNames,
                            activity, selectedName, null)
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            3 -> {
                activity.fetchEbooksForSource()
            }
            else -> activity.fetchEbooksForSource()
        }
    }
}
