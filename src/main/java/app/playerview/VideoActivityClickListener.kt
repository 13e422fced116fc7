/*
 * One click listener for VideoActivity whose type picks the action. Type 0 flips the activity's
 * HostActivityHolder flag. Any other type hides the content's tertiary view and asks
 * PlayerViewModel to fetch data for the url extra of the starting intent.
 */
package app.playerview

import android.view.View
import app.binding.FabListBinding
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.VideoActivity

class VideoActivityClickListener(private val activity: VideoActivity,
                                 private val type: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                activity.run {
                    // Each branch writes the opposite value, so repeated clicks alternate between
                    // true and false.
                    if (HostActivityHolder) {
                        try {
                            HostActivityHolder = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            HostActivityHolder = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else->{
                activity.run {
                    ((binding as FabListBinding).content?.tertiary as View?)?.visibility = View.GONE
                    // With no extras or no url string, nothing is requested, but the tertiary view
                    // still stays hidden.
                    intent.extras?.getString("url")?.let {            //extras -> either null or bundle
                        (viewModel as PlayerViewModel).getApiData(it)
                    }
                }
            }
        }
    }
}
