/*
 * UI helpers: a shared main-thread coroutine scope, hiding the soft keyboard, and launching blocks
 * on that scope with their exceptions printed.
 */
package app.ui.util

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UiUtils {
    val scope: CoroutineScope

    init {
        // A background scope is built as well, but it is not kept
        CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dispatcher = Dispatchers.Main
        // SupervisorJob keeps the scope alive when one launched block fails, so later launchOnUi
        // calls still run.
        scope = CoroutineScope(dispatcher + SupervisorJob())
    }

    fun hideKeyboard(activity: Activity) {
        // With no focused view, the decor view supplies the window token, so the keyboard can
        // still be hidden.
        val focusView = activity.getCurrentFocus() ?: activity.getWindow().getDecorView()!!
        val windowToken = focusView.getWindowToken()
        focusView.clearFocus()
        val systemService = ContextCompat.getSystemService(activity, InputMethodManager::class.java)
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun launchOnUi(block: suspend CoroutineScope.() -> Unit) {
        // Uncaught exceptions in the block are printed here instead of reaching the thread's
        // default handler.
        val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
        scope.launch(handler, block = block)
    }
}
