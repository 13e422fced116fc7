package listeners

import com.google.android.gms.tasks.OnFailureListener

/** In-app update info could not be read: logged, Home goes on without the update bar. */
class UpdateFailureListener(val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
