package homeui

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** Location updates requested when Home connects: the latest one is sent to the backend. */
class HomeLocationCallback(val activity: HomeActivity) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        LastLocationHandler(activity, 0).onLocation(location)
    }
}
