/*
 * Click handler for a video row: type 0 reports the row position through onIndexChanged, and any
 * other type reports, through onResult, the id and title of the video one before that position.
 */
package app.ui.adapter

import android.view.View

class VideoClickListener(
    val videoListAdapter: VideoListAdapter,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (type) {

            0 -> {

                if (videoListAdapter.videoDetailListener != null) {
                    videoListAdapter.videoDetailListener!!.onIndexChanged(position)
                }

            }

            else -> {

                var position = position
                val playerPlaylist = videoListAdapter.videos
                try {
                    if (videoListAdapter.videoDetailListener != null) {
                        // Position 3 reads videos[2]; position 0, a null list or any other failure
                        // is caught, and the click then does nothing.
                        position--
                        videoListAdapter.videoDetailListener!!.onResult(
                            playerPlaylist!![position].videoid,
                            playerPlaylist[position].title
                        )
                    }
                } catch (ex: Exception) {
                }

            }
        }


    }
}
