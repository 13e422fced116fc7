package dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.home.tab.HomeTabFragment

/**
 * Submit button of the home feed's report dialog: sends the picked reasons (joined with commas)
 * and any text typed in the optional box as a user action of the dialog's report type. Only kind
 * 2 (HomeTabFragment's dialog) is raised; the dialog stays open, as the zone screen's does.
 */
class ReportClickListener(
    val fragment: HomeTabFragment,
    val selectedReasons: ArrayList<String>,
    val postId: String,
    val position: Int,
    val userId: String,
    val reportType: String,
    val optionalContainer: View?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        var optionalText = ""
        val container = optionalContainer as? ViewGroup
        if (container != null) {
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is EditText) {
                    optionalText = child.text.toString()
                    break
                }
            }
        }
        fragment.sendUserAction(userId, selectedReasons.joinToString(","), reportType, optionalText)
    }
}
