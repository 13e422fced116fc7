package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.config.ValueBox
import com.google.android.material.snackbar.Snackbar

/**
 * Keyboard and message helpers shared by the screens.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard when it is shown for view, and shows it otherwise. */
    @JvmStatic
    fun update(view: View) {
        if (view.hasFocus()) hideKeyboard(view) else showKeyboard(view)
    }

    /**
     * Shows each message posted to state (a ValueBox holding the text) once, as a snackbar on
     * root; a box already shown (ready) is skipped.
     */
    @JvmStatic
    fun bindState(root: View, owner: LifecycleOwner, state: LiveData<*>) {
        state.observe(owner) { value ->
            val box = value as? ValueBox<*> ?: return@observe
            if (!box.ready) {
                box.ready = true
                val text = box.value?.toString()
                if (!text.isNullOrEmpty()) Snackbar.make(root, text, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    @JvmStatic
    fun observeMessages(root: View, owner: LifecycleOwner, state: LiveData<*>) = bindState(root, owner, state)
}
