package serviceevents

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity

/**
 * The screen's side of the podcast service binding ([kind] 5: the podcast list): once the
 * service is bound the list is redrawn, so the row of the podcast it holds shows its state.
 */
class ServiceReadyCallback(private val activity: PodCastListActivity, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.podCastAdapter?.notifyDataSetChanged()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.podCastAdapter?.notifyDataSetChanged()
    }
}
