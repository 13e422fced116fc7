/*
 * Serves five click actions from one listener type, casting target and payload by caseIndex only
 * when a click arrives. Case 0 opens a row's link for a result. Cases 1 and 2 check connectivity
 * and then may open the summary screen from a row list. Case 3 toggles a card's details. Any other
 * index dismisses a snackbar and opens the notes download list. Outside the try blocks, a target
 * or payload of the wrong type throws a ClassCastException at click time.
 */
package ui.click

import app.adapter.AnalyticsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import home.DelegatingRunnable
import home.SlotInitializer
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import kotlin.jvm.internal.Ref
import multiadapter.AdapterContext
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.skill.CardRowHolder
import com.google.android.material.snackbar.Snackbar

// Click handlers for several screens, chosen by caseIndex
class ClickListenerAdapter(
    val target: Any,
    val caseIndex: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {

            0 -> {
                // The payload is the clicked row's ViewHolder; its position picks an entry in
                // items, and each entry is a list whose index 1 holds the link.
                val context = target as AdapterContext
                val row = payload as ViewHolder

                val intent = Intent(Intent.ACTION_VIEW)
                // Request code 1201 identifies this launch when the result comes back to the
                // activity.
                intent.data = Uri.parse(((context.items as List<*>)[row.position] as List<*>)[1] as String)
                (context.context as Activity).startActivityForResult(intent, 1201)
            }

            1 -> {
                val context = target as DelegatingRunnable
                val ctx = context.context

                try {
                    // The connectivity check comes first; if the service lookup throws, the click
                    // is logged and dropped.
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = cm.activeNetworkInfo

                    // A null activeNetworkInfo means there is no active network, so it gets the
                    // same toast as a disconnected one.
                    if (info == null || !info.isConnected) {
                        Toast.makeText(ctx, "No internet connection", Toast.LENGTH_SHORT).show()
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                // The row list holds the exam name at index 1, the summary URL at index 2 and a
                // Double code at index 3.
                val list = payload as List<*>?;
                try {
                    // Trace: a code of 1.0 passes all three checks and opens the summary, 0.0
                    // stops at the second and 2.0 at the third. A null list, a short list or a
                    // non-Double code throws, and the catch below takes it.
                    if (list?.get(3)?.toString() != "-6") {
                        if ((list?.get(3) as Double).toInt() != 0) {
                            if ((list?.get(3) as Double).toInt() == 1) {
                                // The extra keys exam_name and summerUrl are kept as spelled,
                                // because extras are matched by exact string.
                                val i = Intent(ctx, SummaryAnalyticsActivity::class.java)
                                i.putExtra("exam_name", list?.get(1)?.toString())
                                i.putExtra("summerUrl", list?.get(2)?.toString())
                                ctx.startActivity(i)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This runs the same steps as case 1, except that the exam name comes from index 0 of
            // the row list instead of index 1.
            2 -> {
                val context = target as SlotInitializer
                val ctx = context.context

                try {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = cm.activeNetworkInfo

                    if (info == null || !info.isConnected) {
                        Toast.makeText(ctx, "No internet connection", Toast.LENGTH_SHORT).show()
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val list = payload as List<*>?;
                try {
                    if (list?.get(3)?.toString() != "-6") {
                        if ((list?.get(3) as Double).toInt() != 0) {
                            if ((list?.get(3) as Double).toInt() == 1) {
                                val i = Intent(ctx, SummaryAnalyticsActivity::class.java)
                                i.putExtra("exam_name", list?.get(0)?.toString())
                                i.putExtra("summerUrl", list?.get(2)?.toString())
                                ctx.startActivity(i)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val context = target as CardRowHolder
                val adapter = payload as AnalyticsAdapter

                // The visibility of detailsLayout is the only toggle state; each click flips it
                // and sets the title colour and arrow to match.
                val binding = context.binding
                val isVisible = binding.detailsLayout.visibility == View.VISIBLE

                val arrow = binding.arrowIcon
                val title = binding.titleText
                val details = binding.detailsLayout
                // adapter.context is forced non-null, so a click before the adapter has a context
                // throws.
                val ctx = adapter.context!!

                if (isVisible) {
                    details.visibility = View.GONE
                    title.setTextColor(ctx.resources.getColor(R.color.olive_header_title))
                    arrow.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    details.visibility = View.VISIBLE
                    title.setTextColor(ctx.resources.getColor(R.color.olived_selected_tab))
                    arrow.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            else -> {
                // The snackbar is read from the Ref at click time, so it may be assigned after
                // this listener is built.
                val context = target as Ref.ObjectRef<*>
                (context.element as Snackbar).dismiss()



                // The snackbar is dismissed before the notes download list is started from the
                // lesson activity.
                val activity = payload as LessonWebViewActivity
                val i = Intent(activity, NotesDownloadListActivity::class.java)
                activity.startActivity(i)
            }
        }
    }
}
