/*
 * Handles clicks on the article details screen according to mode. Mode 0 closes the screen, but
 * first opens the home screen when this activity is its task's root and its intent has a "from"
 * extra. Any other mode reloads the article named by the "intent.id" string extra through
 * fetchArticleDetails.
 */
package app.article

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity

class ArticleDetailsClickListener(
    val activity: ArticleDetailsActivity,
    val mode: Int
) : View.OnClickListener {

    private fun openMainActivityIfTaskIsEmpty() {
        try {
            if (activity.isTaskRoot) {
                if (activity.intent.extras != null &&
                    activity.intent.extras!!.containsKey("from")
                ) {
                    val mainActivity = Intent(
                        activity.applicationContext, HomeActivity::class.java
                    )
                    activity.startActivity(mainActivity)
                    activity.finish()
                } else {
                    activity.finish()
                }
            } else {
                activity.finish()
            }
        } catch (e: Exception) {
            activity.finish()
        }
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> openMainActivityIfTaskIsEmpty()
            else -> if (activity.intent != null && activity.intent.extras != null) {
                val id = activity.intent.extras!!.getString("intent.id")
                if (null != id) {
                    activity.fetchArticleDetails(id)
                }
            }
        }
    }
}
