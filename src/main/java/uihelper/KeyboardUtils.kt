package uihelper

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import `in`.quaralix.prep.R

/** Screen helpers of the mock pages. */
object KeyboardUtils {
    /** Shows the state panel's progress bar under [root] while [loading] holds true. */
    @JvmStatic
    fun bindProgress(root: View, owner: LifecycleOwner, loading: LiveData<Boolean>) {
        loading.observe(owner) { show ->
            root.findViewById<View>(R.id.id_0676)?.visibility = if (show == true) View.VISIBLE else View.GONE
        }
    }
}
