/*
 * Hides the lesson page's progress and shows a "Note saved..." snackbar over the content view. The
 * snackbar has a "View" action handled by ClickListenerAdapter, and any exception is only printed.
 */
package app.lesson.coroutine

import android.view.View
import ui.click.ClickListenerAdapter
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import kotlin.jvm.internal.Ref

fun showNoteSavedSnackbarCoroutine(activity: LessonWebViewActivity) {
    try {
        activity.hideProgress()
        // The snackbar is held in a Ref so that the action listener receives a holder pointing to
        // this same snackbar.
        val snackbarRef = Ref.ObjectRef<Snackbar>()
        val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), "Note saved...", 0)
        snackbarRef.element = snackbar
        snackbar.setActionTextColor(activity.resources.getColor(2131099700))
        snackbarRef.element.setAction("View", ClickListenerAdapter(snackbarRef, 4, activity))
        snackbarRef.element.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
