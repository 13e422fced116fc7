package resource

import androidx.lifecycle.MutableLiveData
import `in`.quaralix.prep.data.Resource

/** R8 outline of the QuaveNor loaders: update(null, 1, null, liveData) posts Resource.Loading. */
object LiveDataUtils {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun update(receiver: Any?, mask: Int, extra: Any?, liveData: MutableLiveData<*>) {
        (liveData as MutableLiveData<Any?>).postValue(Resource.Loading<Any?>())
    }
}
