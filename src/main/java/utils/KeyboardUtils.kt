package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import `in`.quaralix.prep.R

/** Small view helpers of the plan screens. */
object KeyboardUtils {
    /** Shows the progress bar under [root] while [loading] holds true. */
    @JvmStatic
    fun bindState(root: View, owner: LifecycleOwner, loading: LiveData<Boolean>) {
        loading.observe(owner) { show ->
            root.findViewById<View>(R.id.progressBar)?.visibility = if (show == true) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        hideKeyboard(view ?: activity.currentFocus)
    }
}
