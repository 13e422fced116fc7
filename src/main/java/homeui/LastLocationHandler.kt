package homeui

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.home.locationInfoCoroutine
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.launch

/** Sends a device location (latitude, longitude) to the backend. */
class LastLocationHandler(val activity: HomeActivity, val kind: Int) {
    fun onLocation(location: Location) {
        val model = activity.homeViewModel
        val query = mapOf("latitude" to location.latitude.toString(), "longitude" to location.longitude.toString())
        model.viewModelScope.launch { model.locationInfoCoroutine(query) }
    }
}
