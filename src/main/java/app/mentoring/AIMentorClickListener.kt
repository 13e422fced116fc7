package app.mentoring

import android.view.View
import android.widget.LinearLayout
import app.binding.TabbedToolbarBinding
import app.util.CommonUtils
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity

/**
 * Click handler for the mentor screen; action 0 leaves the screen, any other value reloads the
 * page passed in the intent.
 */
class AIMentorClickListener(val activity: AIMentorActivity, val action: Int) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when(action)
        {
            0 -> activity.finishOrGoHome()

            else ->
            {
                // Without a connection the click does nothing, so the toolbar stays visible.
                if (CommonUtils.isNetworkConnected(activity.applicationContext)) {
                    try {
                        // Casts fail if the binding or toolbar has another type; the catch below
                        // swallows that and nothing loads.
                        with ((activity.binding as TabbedToolbarBinding).extra.tertiary as LinearLayout) {
                            visibility = View.GONE
                        }
                        // Reload only when the intent carries a "url" extra; its value may still
                        // be null and is passed through as is.
                        if (activity.intent.extras == null || !activity.intent.extras!!.containsKey(
                                "url"
                            )
                        ) {
                        } else {
                            val link: String? = activity.intent.extras!!.getString("url")
                            activity.loadUrl(link)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}
