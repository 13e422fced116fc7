/*
 * Handles the two buttons of ArticleListActivity: type 0 closes the activity, and any other type
 * retries loading the article list.
 */
package articleslist

import android.view.View
import app.binding.ActivityArticleListBinding
import app.datepicker.EventBusProvider
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity

class ArticleListClickListener : View.OnClickListener {

    val type: Int
    val activity: ArticleListActivity

    constructor(activity: ArticleListActivity, type: Int) {
        this.type = type
        this.activity = activity
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> activity.finish()
            else -> if (EventBusProvider.isOnline(activity)) {
                activity.showLoader("Please wait...")
                (activity.binding as ActivityArticleListBinding).emptyState.list.setVisibility(View.GONE)
                activity.loadArticles()
            } else {
                Snackbar
                    .make(
                        (activity.binding as ActivityArticleListBinding).snackbarAnchor,
                        "No internet connection",
                        Snackbar.LENGTH_SHORT,
                    ) .show()
            }
        }
    }
}
