/*
 * Handles results delivered to the live sessions screen by action number. The back case returns
 * the view pager to page 0 before leaving. From page 0 outside portrait, it publishes a
 * YoutubeOrientation event instead of closing. The download case stores the URL and file name on
 * the activity, creates its DownloadManager on first use and starts a download only on a connected
 * network. The category case updates the label, the selected index and the pager filter, then
 * moves to page 1.
 */
package app.edge

import android.net.ConnectivityManager
import `in`.quaralix.prep.App
import app.download.DownloadManager
import app.binding.TabPagerBinding5
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// action 0: back press handling, 1: live class download, anything else: category selection.
class EdgeLiveSessionsResultHandler(val activity: EdgeLiveAllSessionsActivity, val action: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                try {
                    val orientation = activity.resources?.configuration?.orientation
                    // Any exception in the back handling still closes the screen through the catch
                    // below.
                    if ((activity.binding as TabPagerBinding5).viewPager != null) {
                        if ((activity.binding as TabPagerBinding5).viewPager.currentItem == 0) {
                            // A null orientation also takes the full-screen branch.
                            if (orientation == null || orientation != 1) {
                                // Not in portrait: ask the player to leave full screen first.
                                GlobalScope.launch(block = YoutubeOrientationRequest())
                            } else {
                                activity.closeScreen()
                            }
                        } else {
                            (activity.binding as TabPagerBinding5).viewPager.setCurrentItem(0, false)
                        }
                    } else {
                        activity.closeScreen()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.closeScreen()
                }
            }
            1 -> {
                val data = result as LiveClassData
                try {
                    activity.liveUrl = data.url
                    activity.liveFilename = data.filename
                    val liveUrl = activity.liveUrl
                    // A null or blank URL ends the handling with nothing downloaded and no error
                    // posted.
                    if (!liveUrl.isNullOrBlank()) {
                        if (activity.downloadManager == null) {
                            activity.downloadManager = DownloadManager(activity)
                        }
                        val systemService = App.getAppContext().getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = systemService.activeNetworkInfo
                        // When offline, postError(-1) goes to the view model and no download
                        // starts.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            val liveFilename = activity.liveFilename
                            // The name and URL go through a static setter on DownloadManager, and
                            // only while the activity's instance exists. When there is no usable
                            // file name, an empty name is passed.
                            if (!liveFilename.isNullOrBlank()) {
                                if (activity.downloadManager != null) {
                                    DownloadManager.setDownloadUrlAndName(liveUrl, liveFilename)
                                }
                            } else if (activity.downloadManager != null) {
                                DownloadManager.setDownloadUrlAndName(liveUrl, "")
                            }
                            val downloadManager = activity.downloadManager
                            downloadManager?.downloadFromUrl(activity, liveUrl)
                        } else {
                            (activity.viewModel as EdgeViewModel).postError(-1)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val category = result as LiveDetailSelectedCategory
                val names = activity.categoryList
                try {
                    if (names.size > 0) {
                        // indexOf compares by equals and returns -1 for an unknown category. In
                        // that case the label and the index stay unchanged, but the pager still
                        // moves to page 1.
                        val indexOf = names.indexOf(category.category)
                        if (indexOf >= 0) {
                            (activity.binding as TabPagerBinding5).label1.text = names[indexOf]
                            activity.selectedCategoryIndex = indexOf
                            val categories = activity.categoryList
                            // The filter changes only when there is more than one category. For
                            // example, names [A, B] and category B give index 1, label B and
                            // filter B.
                            if (categories != null && categories.size > 1) {
                                activity.pagerAdapter?.filter = names[indexOf]
                                activity.pagerAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    (activity.binding as TabPagerBinding5).viewPager.setCurrentItem(1, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
