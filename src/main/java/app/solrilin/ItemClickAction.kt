/*
 * For unlocked rows with an action, the action object is turned into JSON text with Gson, parsed
 * into a `JSONObject`, and given to a new `NotificationRouter` together with the adapter's `data`
 * cast to `Context`.
 */
package app.solrilin

import android.view.View
import app.home.adapters.HomeListAdapter
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTopicItems
import `in`.quaralix.prep.data.eventbus.ActionItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import org.json.JSONObject
import app.notifications.NotificationRouter
import com.google.gson.Gson

/**
 * Click listener for the item at [position] of [owner]: locked items raise a
 * premium prompt, unlocked items with an action report the click and route
 * the action. Reads the adapter's current items, listener and context on every
 * click. Mode 1 lets exceptions propagate; the other modes log them.
 */
class ItemClickAction(
    val owner: HomeListAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    /**
     * Mode 0 and the else branch run the same code.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The adapter's items are read through owner.extra at click time, so a list
                // replaced after binding is still seen by this listener.
                val items = owner.extra as List<IglSubjectTopicItems>
                try {
                    val content = items[position].content
                    // Rows whose content is null, or whose `locked` is anything other than 1 or 0
                    // (for example 2), trigger nothing.
                    if (content != null && content.locked == 1) {
                        (owner.source as (Any?) -> Unit)(PremiumItemClick())
                    } else if (items[position].content?.locked == 0) {
                        val action = items[position].content?.action
                        if (action != null) {
                            (owner.source as (Any?) -> Unit)(ActionItemClick(owner.selectedPosition))
                            val actionJson = Gson().toJson(action)
                            val notificationsManager = NotificationRouter()
                            // The action must serialize to a JSON object. Any other JSON shape
                            // makes this constructor throw `JSONException`, which is caught here.
                            val notificationJson = JSONObject(actionJson)
                            notificationsManager.routeNotification(
                                owner.data as android.content.Context, notificationJson
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Also catches a `ClassCastException` from the `owner` casts and an index
                    // error if the list shrank below `position` after binding.
                    e.printStackTrace()
                }
            }
            1 -> {
                val item = owner.extra as List<IglSubjectTopicItems>
                // Same checks as mode 0, except `content` is read through a fresh safe call each
                // time instead of being held in a local.
                if (item[position].content?.locked == 1) {
                    (owner.source as (Any?) -> Unit)(PremiumItemClick())
                } else if (item[position].content?.locked == 0) {
                    val action = item[position].content?.action
                    if (action != null) {
                        (owner.source as (Any?) -> Unit)(ActionItemClick(owner.selectedPosition))
                        val actionJson = Gson().toJson(action)
                        val notificationsManager = NotificationRouter()
                        val notificationJson = JSONObject(actionJson)
                        notificationsManager.routeNotification(
                            owner.data as android.content.Context, notificationJson
                        )
                    }
                }
            }
            else -> {
                // Reached by mode 0 callers' siblings: every mode other than 0 and 1 behaves
                // exactly like mode 0.
                val items = owner.extra as List<IglSubjectTopicItems>
                try {
                    val content = items[position].content
                    if (content != null && content.locked == 1) {
                        (owner.source as (Any?) -> Unit)(PremiumItemClick())
                    } else if (items[position].content?.locked == 0) {
                        val action = items[position].content?.action
                        if (action != null) {
                            (owner.source as (Any?) -> Unit)(ActionItemClick(owner.selectedPosition))
                            val actionJson = Gson().toJson(action)
                            val notificationsManager = NotificationRouter()
                            val notificationJson = JSONObject(actionJson)
                            notificationsManager.routeNotification(
                                owner.data as android.content.Context, notificationJson
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
