package listeners

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import homeui.LastLocationHandler

/** Last known location (kind 1): handed to the home location handler when there is one. */
class LocationSuccessListener(val handler: LastLocationHandler, val kind: Int) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location != null) handler.onLocation(location)
    }
}
