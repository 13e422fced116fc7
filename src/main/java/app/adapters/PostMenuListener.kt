/*
 * Handles the items of a discussion post's popup menu: hide, follow, unfollow, copy link, report,
 * block and open in browser. Every network action except open in browser first checks connectivity
 * and shows a "No internet connection" toast when offline. The list position is fixed when the
 * listener is built, so the presenter gets that index even if rows moved afterward. Every branch
 * ends at the same return of false.
 */
package app.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import app.util.CommonUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * position is captured when the menu is built, not read from a holder when an item is chosen.
 */
class PostMenuListener(val position: Int, private val adapter: DiscussPostAdapter, private val post: Post) : PopupMenu.OnMenuItemClickListener {


    override fun onMenuItemClick(item: MenuItem): Boolean {

        // Shared across branches; only the branches that check connectivity inline assign it.
        var isOnline: Boolean

        val aPresenter = adapter.presenter
        val aPost = post
        val aContext = adapter.context
        val aAdapter = adapter

        when (item.itemId) {
            // The post is marked hidden and its row removed before the presenter call that passes
            // true.
            R.id.discuss_post_action_menu_item_hide -> {

                val cm = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {

                    aPost.isHide = true
                    aAdapter.hideItem(position)
                    aPresenter.hidePost(aPost.postId ?: "", true)

                } else {
                    Toast.makeText(aContext, "No internet connection", Toast.LENGTH_SHORT).show()
                }


            }


            R.id.discuss_post_action_menu_top_follow -> {

                val cm = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {
                    // postId and userid go to the presenter as they are, where unfollow replaces
                    // nulls with empty strings.
                    aPresenter.followUser(position, aPost.postId, aPost.userid)
                } else {
                    Toast.makeText(aContext, "No internet connection", Toast.LENGTH_SHORT).show()
                }


            }


            R.id.discuss_post_action_menu_top_unfollow -> {

                val cm = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {
                    aPresenter.unfollowUser(position, aPost.postId ?: "", aPost.userid ?: "")
                } else {
                    Toast.makeText(aContext, "No internet connection", Toast.LENGTH_SHORT).show()
                }


            }


            R.id.discuss_post_action_menu_item_copy_link -> {
                val clipboard = aContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("label", LargeDataHandler.getInstance()!!.discussBaseUrl + "/Post-" + aPost.postId)
                // A missing clipboard service returns false before anything is copied or toasted.
                if (clipboard == null) return false
                clipboard.setPrimaryClip(clip)

                Toast.makeText(aContext, "Copied to clipboard", Toast.LENGTH_SHORT).show()

            }


            R.id.discuss_post_action_menu_item_report -> {

                // Report and block both call updateUserStatus and differ only in the last
                // argument: true here, false for block.
                if (CommonUtils.isNetworkConnected(aContext)) {
                    val postId = aPost.postId
                    val userid = aPost.userid
                    aAdapter.presenter.updateUserStatus(position, postId, userid, true)
                } else {
                    Toast.makeText(aContext, "No internet connection", Toast.LENGTH_SHORT).show()
                }

            }


            R.id.discuss_post_action_menu_item_block -> {

                val cm = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {
                    val postId = aPost.postId
                    val userid = aPost.userid
                    aAdapter.presenter.updateUserStatus(position, postId, userid, false)
                } else {
                    Toast.makeText(aContext, "No internet connection", Toast.LENGTH_SHORT).show()
                }

            }


            R.id.discuss_post_action_menu_item_open_browser -> {
                // This branch has no connectivity check and builds the same URL form as the
                // copy-link item.
                aPresenter.openUrl(LargeDataHandler.getInstance()!!.discussBaseUrl + "/" + "Post-" + aPost.postId)
            }
        }
        // false is returned for every item, handled or not.
        return false
    }
}
