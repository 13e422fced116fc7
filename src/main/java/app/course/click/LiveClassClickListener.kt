/*
 * Turns a tap on a live-class or live-test row into navigation, picked by the click type fixed at
 * construction. Row data arrives as a positional string list, so each branch reads fixed indexes.
 * Class taps go either through NotificationRouter with a one-key JSON object or to the adapter's
 * callback as an event object. List taps open EdgeLiveTodayClassListActivity with the adapter's
 * title.
 */
package app.course.click

import android.content.Intent
import android.view.View
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import org.json.JSONObject

/**
 * responseModel is read by index only; holder supplies the context, title and callback the
 * branches use.
 */
class LiveClassClickListener(val responseModel: List<String>, val holder: ExamListAdapter, val clickType : Int) : View.OnClickListener {

    /**
     * Same fields with the first two arguments swapped, so callers can pass the adapter first.
     */
    constructor(holder: ExamListAdapter, responseModel: List<String>, clickType: Int) : this(responseModel, holder, clickType)

    /**
     * Types 0 and 5 run the same URL routing, 2 to 4 the same test lookup, and 1 and any other
     * value open the same list screen.
     */
    override fun onClick(view: View?) {

        when (clickType) {
            0-> {
                // Prefer the edge intermediate URL, then the IGL URL, else report the class click
                try {
                    // The size checks keep get(8) and get(7) in range, and a value must be longer
                    // than three characters to be used: with nine items and a four-character item
                    // 8 the edge key is sent, while a three-character item 8 falls through to item
                    // 7.
                    val size = responseModel.size
                    if (size > 8 && responseModel.get(8).length > 3) {
                        val notificationObject = JSONObject()
                        notificationObject.put("edge_intermediate_url", responseModel.get(8))
                        NotificationRouter().routeNotification(holder.context, notificationObject)
                    } else if (responseModel.size > 7 && responseModel.get(7).length > 3) {
                        val notificationObject = JSONObject()
                        notificationObject.put("igl_url", responseModel.get(7))
                        NotificationRouter().routeNotification(holder.context, notificationObject)
                    } else {
                        // This fallback reads items 6 and 1, so a list shorter than seven items
                        // throws here.
                        val examDetailsObj = LiveClassItemClickForUrl(responseModel.get(6), responseModel.get(1))
                        holder.callback.invoke(examDetailsObj)
                    }
                } catch (e: Exception) {
                    // Any failure is only printed, so the tap has no effect.
                    e.printStackTrace()
                }
            }
            1-> {
                // Opens the class list titled with the adapter's title; item 5 goes in as the url
                // extra.
                val edgeClassListIntent = Intent(holder.context, EdgeLiveTodayClassListActivity::class.java)
                edgeClassListIntent.putExtra("title", holder.title)
                if (responseModel.get(5) != null) {
                    edgeClassListIntent.putExtra("url", responseModel.get(5))
                }
                holder.context.startActivity(edgeClassListIntent)
            }
            2-> {
                try {
                    // A case-insensitive "AV" prefix on item 5 picks the index layout: for "av12"
                    // items 7, 0, 5 and 8 are passed, otherwise items 8, 0, 5 and 9, so non-AV
                    // rows need at least ten items.
                    if (responseModel.get(5).startsWith("AV", true)) {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(7), responseModel.get(0), responseModel.get(5),responseModel.get(8))
                        holder.callback.invoke(examDetailsObj)
                    } else {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(8), responseModel.get(0), responseModel.get(5),responseModel.get(9))
                        holder.callback.invoke(examDetailsObj)
                    }
                } catch (e:Exception) {
                    // A short list or other failure is only printed, so the tap does nothing.
                    e.printStackTrace()
                }
            }
            // Same lookup as type 2.
            3-> {
                try {
                    if (responseModel.get(5).startsWith("AV", true)) {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(7), responseModel.get(0), responseModel.get(5),responseModel.get(8))
                        holder.callback.invoke(examDetailsObj)
                    } else {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(8), responseModel.get(0), responseModel.get(5),responseModel.get(9))
                        holder.callback.invoke(examDetailsObj)
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
            // Same lookup as type 2.
            4-> {
                try {
                    if (responseModel.get(5).startsWith("AV", true)) {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(7), responseModel.get(0), responseModel.get(5),responseModel.get(8))
                        holder.callback.invoke(examDetailsObj)
                    } else {
                        val examDetailsObj = LiveClassTestItemClickForUrl(responseModel.get(8), responseModel.get(0), responseModel.get(5),responseModel.get(9))
                        holder.callback.invoke(examDetailsObj)
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                }
            }
            // Same routing as type 0.
            5-> {
                try {
                    val size = responseModel.size
                    if (size > 8 && responseModel.get(8).length > 3) {
                        val notificationObject = JSONObject()
                        notificationObject.put("edge_intermediate_url", responseModel.get(8))
                        NotificationRouter().routeNotification(holder.context, notificationObject)
                    } else if (responseModel.size > 7 && responseModel.get(7).length > 3) {
                        val notificationObject = JSONObject()
                        notificationObject.put("igl_url", responseModel.get(7))
                        NotificationRouter().routeNotification(holder.context, notificationObject)
                    } else {
                        val examDetailsObj = LiveClassItemClickForUrl(responseModel.get(6), responseModel.get(1))
                        holder.callback.invoke(examDetailsObj)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else-> {
                // Any unlisted type opens the same class list as type 1.
                val edgeClassListIntent = Intent(holder.context, EdgeLiveTodayClassListActivity::class.java)
                edgeClassListIntent.putExtra("title", holder.title)
                if (responseModel.get(5) != null) {
                    edgeClassListIntent.putExtra("url", responseModel.get(5))
                }
                holder.context.startActivity(edgeClassListIntent)
            }
        }
    }


}
