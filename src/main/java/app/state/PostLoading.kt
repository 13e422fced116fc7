package app.state

import androidx.lifecycle.MutableLiveData
import app.injection.AnalyticsLogger

/** The outlined `state.postValue(Resource.Loading())` in its top-level form (see AnalyticsLogger). */
fun postLoading(data: Any? = null, mask: Int = 1, marker: Any? = null, state: MutableLiveData<*>) =
    AnalyticsLogger.postLoading(data, mask, marker, state)
