/*
 * Click handler tied to a VideoListAdapter: whatever its type, a click tells the adapter's detail
 * listener to close, but only while the adapter is in edit mode and a listener is set.
 */
package app.ui.adapter

import android.view.View

class ActionClickListener(val videoListAdapter: VideoListAdapter, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (type) {

            0 -> {

                if (videoListAdapter.videoDetailListener != null && videoListAdapter.isEdit) {
                    videoListAdapter.videoDetailListener!!.onClose()
                }


            }

            else -> {

                if (videoListAdapter.videoDetailListener != null && videoListAdapter.isEdit) {
                    videoListAdapter.videoDetailListener!!.onClose()
                }


            }
        }

    }

}
