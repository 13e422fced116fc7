package app.category

import app.binding.FormScreenBinding

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import regexutil.StringUtils
import viewutil.ViewFinder

/**
 * kind chooses the action: 1 handles search, 0 handles back, and any other value restarts the home
 * screen.
 */
class CategoryClickListener : View.OnClickListener {

    private val kind: Int
    private val activity: CategoryActivity

    constructor(activity: CategoryActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // When the search field is already open, a blank query posts error code -111 and
                // nothing else happens. Otherwise the click only opens the field.
                if ((activity.binding as FormScreenBinding).edtSearch.visibility == View.VISIBLE) {
                    if (StringUtils.isBlank((activity.binding as FormScreenBinding).edtSearch.text.toString())) {
                        activity.viewModel.postErrorMessage(-111)
                    }
                } else {
                    activity.toggleSearchBar(true)
                }
            }
            0 -> {
                // Back closes an open search field first, and leaves the screen only when the
                // field is hidden.
                if ((activity.binding as FormScreenBinding).edtSearch.visibility == View.VISIBLE) {
                    activity.toggleSearchBar(false)
                } else {
                    activity.handleBackNavigation()
                }
            }
            else -> {
                if (ViewFinder.isOnline(activity)) {
                    // The zone is cleared before HomeActivity is launched.
                    LargeDataHandler.getInstance()?.clearZone()
                    val intent = Intent(activity, HomeActivity::class.java)
                    val homeModel: HomeModel? = activity.homeModel
                    // When homeModel is null, Kotlin string concatenation turns the prefix into
                    // "null", so the id becomes "null" followed by the query.
                    intent.putExtra("courseId", homeModel?.prefixUrl + activity.searchQuery)
                    intent.putExtra("courseName", activity.searchQuery)
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot
                    // return here. finish() also ends this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    ViewFinder.showMessage(activity, "No internet connection")
                }
            }
        }
    }
}
