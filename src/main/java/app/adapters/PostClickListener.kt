/*
 * Handles clicks on a discussion post row's inline buttons. Type 0 follows the post's author
 * again, and any other type shows the post again. Both act only when a network is connected;
 * offline clicks do nothing and show no message. The row position is read from the holder at click
 * time, so it follows later moves in the list.
 */
package app.adapters

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import `in`.quaralix.prep.data.dto.discuss.Post

/**
 * The type chooses the action: 0 means follow and every other value means unhide.
 */
class PostClickListener(private val adapter: DiscussPostAdapter, private val post: Post, private val holder: ViewHolder, private val type: Int) : View.OnClickListener {


    override fun onClick(view: View) {

        when (type) {
            0 -> {

                val cm = adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                val isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {
                    // The local flag is cleared before the presenter request is sent, without
                    // waiting for its result.
                    post.isUnfollowed = false
                    adapter.presenter.followUser(holder.bindingAdapterPosition, post.postId, post.userid)
                }

            }

            else -> {

                val cm = adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                val isOnline = networkInfo != null && networkInfo.isConnected

                if (isOnline) {
                    post.isHide = false
                    adapter.hideItem(holder.bindingAdapterPosition)
                    holder.bindingAdapterPosition
                    // A null postId becomes an empty string; false asks the presenter to show the
                    // post, where the menu's hide item passes true.
                    adapter.presenter.hidePost(post.postId ?: "", false)
                }

            }
        }
    }
}
