/*
 * Routes a click on the live-class screen by the integer given at construction: 0, 1 and 2 all
 * reload the URL from the intent, and any other value closes the activity.
 */
package app.edge

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity

class LiveClassClickListener(private val activity: EdgeLiveClassNewActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.loadUrlFromIntent()
            }
            1 -> {
                activity.loadUrlFromIntent()
            }
            2 -> {
                activity.loadUrlFromIntent()
            }
            else -> {
                try {
                    // Only a task-root activity can open HomeActivity before finishing, and only
                    // when its intent extras hold the "com.from" key; in every other case,
                    // including an exception, it just finishes.
                    if (!activity.isTaskRoot) {
                        activity.finish()
                    } else {
                        if (activity.getIntent().extras != null && activity.getIntent().extras!!.containsKey("com.from")) {
                            val i = Intent(activity.applicationContext, HomeActivity::class.java)
                            activity.startActivity(i)
                            activity.finish()
                        } else {
                            activity.finish()
                        }
                    }
                } catch (exeeption: Exception) {
                    activity.finish()
                }
            }
        }
    }

}
