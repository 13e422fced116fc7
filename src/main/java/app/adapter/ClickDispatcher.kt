/*
 * Turns a tap on a list row into the action for that row. Each ClickDispatcher carries the owning
 * adapter as target, the row's index and a kind code, and onClick switches on kind to cast target
 * to the matching adapter type. Most kinds read the row's model from the adapter's items,
 * serialise its action object with Gson into a JSONObject, and pass it with the adapter's context
 * to a new NotificationRouter. Other kinds call a callback stored on the adapter, start an
 * activity, send a banner event, change playback speed, or move a highlighted row. The two
 * extension properties at the end adapt fields of MultiViewAdapter and DiscussAdapter into
 * ItemIndexListener for kinds 9 and 14.
 */
package app.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context
import android.content.Intent
import android.view.View
import analytics.view.MultiViewAdapter as HomeTabItemsAdapter
import analytics.view.ProgressBarAdapter
import app.adapters.MultiViewAdapter
import app.chat.CourseOverviewAdapter
import app.chat.HomeItemAdapter
import app.chat.ItemsAdapter
import app.chat.MockFeedAdapter
import app.chat.MockTestAdapter
import app.course.click.LiveClassFooterAdapter
import app.dashboard.ZoneBannerAdapter
import app.notifications.NotificationRouter
import app.offers.OfferBannerAdapter
import app.offers.SendElementJob
import app.adapters.DiscussAdapter
import com.google.gson.Gson
import app.home.adapters.ContentFragment as PlaybackControls
import app.home.adapters.HomeListAdapter as SpeedOptionAdapter
import app.adapters.MixedListAdapter as HomeSectionAdapter
import app.adapter.AnalyticsModesAdapter as ActionListAdapter
import multiadapter.AdapterContext
import app.ui.adapter.PlayerChatAndZoneAdapter as HomeTabAdapter
import tabs.TabItemAdapter
import viewutil.ViewFinder
import `in`.quaralix.prep.data.dto.aimentoring.Actionitem
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel
import `in`.quaralix.prep.data.dto.home.OfferBannerItem
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.skholar.data.models.PostDateData
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookFiles
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity
import kotlin.jvm.internal.Ref.ObjectRef
import org.json.JSONException
import org.json.JSONObject

// Shared item click listener; kind selects which owner type target is and how the click at index is handled.
class ClickDispatcher(
    val target: Any?,
    val index: Int,
    val kind: Int
) : View.OnClickListener {
    /**
     * Dispatch depends only on kind. If target's runtime type does not match the kind, the cast
     * throws ClassCastException, and in most branches that cast sits outside any try, so it leaves
     * onClick. For example, kind 8 with index 2 reads items[2] of an ItemsAdapter.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = target as CallbackListAdapter
                // The callback is cast to Function1<Int, Unit> without a check on its argument
                // type, since generics are erased. A lambda expecting another type would only fail
                // when it is invoked.
                val function = adapter.callback as Function1<Int, Unit>
                function.invoke(index)
            }
            1 -> {
                val speedAdapter = target as SpeedOptionAdapter
                // This value is read before any speed change, so a tap on the row that is already
                // selected skips applySpeed but still closes the popup.
                val previousSelection = speedAdapter.selectedPosition
                val adapter = speedAdapter.source as PlaybackControls
                if (index != previousSelection) {
                    // extra holds the speed values in row order, so index 2 applies extra[2]; an
                    // index beyond the array's end throws.
                    PlaybackControls.applySpeed(adapter, (speedAdapter.extra as FloatArray)[index])
                }
                // The popup is dismissed on every tap, whether or not the speed changed.
                adapter.settingsPopup.dismiss()
            }
            2 -> {
                val adapter = target as TabItemAdapter
                try {
                    // Both the cast and the call sit inside try, so a listener of another type, or
                    // an exception thrown by the listener, is only logged.
                    val function = adapter.listener as Function1<Int, Unit>
                    function.invoke(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val holder = target as CourseOverviewAdapter
                // The event always carries the fixed label "All Subjects" together with the tapped
                // index.
                val eventBusModel = LiveDetailSelectedCategory("All Subjects", index)
                holder.callback.invoke(eventBusModel)
            }
            4 -> {
                val adapter = target as ActionListAdapter
                try {
                    val router = NotificationRouter()
                    // The row must be a Map, and JSONObject builds the routing payload from its
                    // entries. A non-Map row or a null items list throws, and the catch below logs
                    // it.
                    val json = JSONObject(adapter.items!![index] as Map<*, *>)
                    router.routeNotification(adapter.context, json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val adapter = target as MockTestAdapter
                // Both branches pass the index, and the flag equals isExpanded, so the listener
                // gets the adapter's current expanded state.
                val isExpanded = adapter.isExpanded
                val listener = adapter.onPrePostMockItemClick
                if (isExpanded) {
                    listener.onResult(index, true)
                } else {
                    listener.onResult(index, false)
                }
            }
            6 -> {
                val adapter = target as MockFeedAdapter
                val isExpanded = adapter.isExpanded
                // clickListener may be null; in that case the tap does nothing in either state.
                val listener = adapter.clickListener
                if (isExpanded) {
                    if (listener != null) {
                        listener.onResult(index, true)
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(index, false)
                    }
                }
            }
            7 -> {
                val adapter = target as DiscussAdapter
                // The casts allow nulls, but context and the month list are then forced with !!
                // outside any try, so a missing one throws. The section-title extra joins title
                // and the row's nMonth: title "Notes" with nMonth "May" gives "Notes - May". The
                // date extra is the first entry of nDateList, or null when that list is null.
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                val context = adapter.context as Context?
                val title = adapter.title as String?
                val list = adapter.months as ArrayList<*>?
                val sectionTitle = adapter.section as String?
                context!!.startActivity(Intent(context, ArticlesActivity::class.java)
                    .putExtra("_EXTRA_SECTION_TITLE", "$title - ${(list!![index] as PostDateData).nMonth}")
                    .putExtra("_EXTRA_SECTION", sectionTitle)
                    .putExtra("date", (list[index] as PostDateData).nDateList?.get(0))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            8 -> {
                val adapter = target as ItemsAdapter
                // The row is read as EbookFiles, and only its url is passed on.
                val url = (adapter.items[index] as EbookFiles).url
                adapter.listener.invoke(url)
            }
            9 -> {
                val adapter = target as MultiViewAdapter
                // listener is the extension property defined below, which forwards the index to
                // headerOptions.
                adapter.listener.onItemSelected(index)
            }
            10 -> {
                val adapter = target as ItemsAdapter
                val itemList = adapter.items
                try {
                    // locked 1 raises a PremiumItemClick instead of routing, and locked 0 routes
                    // the item's action. Any other locked value makes the tap do nothing.
                    if ((itemList[index] as IglSubjectTabBlockContentItems).locked == 1) {
                        adapter.listener.invoke(PremiumItemClick())
                    } else if ((itemList[index] as IglSubjectTabBlockContentItems).locked == 0) {
                        val homeItemAction = (itemList[index] as IglSubjectTabBlockContentItems).action
                        if (homeItemAction != null) {
                            // Gson writes the action object to a JSON string, and JSONObject
                            // parses it back, giving the router a JSONObject keyed by the action's
                            // serialised field names.
                            val jsonObjectData = Gson().toJson(homeItemAction)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            11 -> {
                val adapter = target as ItemsAdapter
                // Unlike kind 8, this branch hands the raw index to the listener.
                adapter.listener.invoke(index)
            }
            12 -> {
                val adapter = target as HomeItemAdapter
                // Reading the row sits outside the try, so a null items list or a row that is not
                // HomeTabItemData throws from onClick. Only serialising and routing are guarded.
                val homeItemAction = (adapter.items!![index] as HomeTabItemData).homeItemAction
                if (homeItemAction != null) {
                    try {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            13 -> {
                val adapter = target as MultiViewAdapter
                // The row is forced non-null, so a null row throws before the url check.
                val wordBean = adapter.items!![index] as WordCloudWordModel?
                if (wordBean!!.url != null) {
                    // In this branch headerData is cast to Context. context is cast to String? and
                    // sent as the month extra.
                    val ctx = adapter.headerData as Context
                    val intent = Intent(ctx, WordCloudDetailsActivity::class.java)
                    intent.putExtra("word_cloud_click_url", wordBean.url)
                    intent.putExtra("word_cloud_click_month", adapter.context as String?)
                    intent.putExtra("word_cloud_click_word", wordBean.text)
                    ctx.startActivity(intent)
                }
            }
            14 -> {
                val adapter = target as DiscussAdapter
                // This goes through the DiscussAdapter extension below, which calls items as a
                // function with the index.
                adapter.listener.onItemClick(index)
            }
            15 -> {
                val adapter = target as ActionListAdapter
                val itemList = adapter.items
                // This branch has no try. Each null step (items, row, action) ends the click
                // without routing, but a row of another type still throws.
                if (itemList != null) {
                    val model = itemList[index] as LiveClassFooterModel?
                    if (model != null) {
                        val action = model.homeItemAction
                        if (action != null) {
                            val jsonObjectData = Gson().toJson(action)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                        }
                    }
                }
            }
            16 -> {
                val adapter = target as ActionListAdapter
                try {
                    // Routing matches kind 15, but here a null items list or a wrong row type is
                    // caught and logged.
                    val homeItemAction = (adapter.items!![index] as LiveClassFooterModel).homeItemAction
                    if (homeItemAction != null) {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            17 -> {
                val adapter = target as OfferBannerAdapter
                // holds the click event handed to the launched job
                val eventRef = ObjectRef<Any>()
                val onCardClick = adapter.items[index] as OfferBannerItem
                // ViewFinder.find builds the event from the banner's category, action, heading and
                // actionurl. Its result is stored in eventRef before the job is created.
                eventRef.element = ViewFinder.find(
                    onCardClick.category,
                    onCardClick.action,
                    onCardClick.heading,
                    onCardClick.actionurl
                )
                // Each tap creates a new scope on Dispatchers.Main, and SendElementJob.run is
                // called inside the launched coroutine on the main thread.
                CoroutineScope(Dispatchers.Main).launch { with(SendElementJob(eventRef)) { run() } }
            }
            18 -> {
                val adapter = target as ActionListAdapter
                try {
                    // The payload is built field by field from actiontarget instead of through
                    // Gson, and is_AI_mentor is added as the string "true".
                    val bandItemHeading = JSONObject()
                    // A null actiontarget throws a NullPointerException, which the catch below
                    // handles.
                    bandItemHeading.put("v", (adapter.items!![index] as Actionitem).actiontarget!!.v)
                    bandItemHeading.put("nav_url", (adapter.items!![index] as Actionitem).actiontarget!!.navUrl)
                    bandItemHeading.put("type", (adapter.items!![index] as Actionitem).actiontarget!!.type)
                    bandItemHeading.put("heading", (adapter.items!![index] as Actionitem).actiontarget!!.heading)
                    bandItemHeading.put("is_AI_mentor", "true")
                    NotificationRouter().routeNotification(adapter.context, bandItemHeading)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            19 -> {
                val adapter = target as LiveClassFooterAdapter
                try {
                    // These are the same steps as kind 16, but LiveClassFooterAdapter's items list
                    // is indexed without a null check.
                    val action = (adapter.items[index] as LiveClassFooterModel).homeItemAction
                    if (action != null) {
                        val jsonObjectData = Gson().toJson(action)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20 -> {
                val owner = (target as ProgressBarAdapter).clickCallback
                // The old value is kept so the row that was highlighted before the tap can be
                // redrawn; -1 means no row was highlighted.
                val prevActive = owner.activeIndex
                owner.currentSubjectIndex = index
                // activeIndex takes target.barIndex, not index; the tapped index goes to
                // currentSubjectIndex instead.
                owner.activeIndex = target.barIndex

                val newActive = owner.activeIndex
                // Both the old and the new row are refreshed. With activeIndex 3 and barIndex 5,
                // rows 3 and 5 are notified; on a first tap with -1, only the new row is notified.
                if (prevActive != -1) owner.notifyItemChanged(prevActive)
                owner.notifyItemChanged(newActive)
            }
            21 -> {
                val adapter = target as ZoneBannerAdapter
                val fName = adapter.fragmentName
                try {
                    val homeItemAction = (adapter.items[index] as HomeTabItemData).homeItemAction
                    if (homeItemAction != null) {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        // The tap goes to zoneCallback only when the fragment name is
                        // "zoneFragment" and the serialised action string contains the text
                        // zone_url; contains tests the whole JSON string. getString throws if
                        // zone_url or zone is missing, and the catch logs it.
                        if (fName.equals("zoneFragment") && jsonObjectData.contains("zone_url")) {
                            val json = JSONObject(jsonObjectData)
                            adapter.zoneCallback.invoke(
                                AddZoneModel(
                                    json.getString("zone_url"),
                                    json.getString("zone")
                                )
                            )
                        } else {
                            val json = JSONObject(jsonObjectData)
                            // In every other case the action is routed with the fragment name
                            // added under fragmentname.
                            json.put("fragmentname", fName)
                            NotificationRouter().routeNotification(adapter.context, json)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            22 -> {
                // Kinds 22 and 24 run the same steps on the same adapter type.
                val adapter = target as HomeTabItemsAdapter
                try {
                    val homeItemAction = (adapter.items!![index] as HomeTabItemData).homeItemAction
                    if (homeItemAction != null) {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        val json = JSONObject(jsonObjectData)
                        json.put("fragmentname", adapter.fragmentName)
                        // context is forced non-null inside the try, so a null context is caught
                        // and logged.
                        NotificationRouter().routeNotification(adapter.context!!, json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            23 -> {
                val adapter = target as HomeSectionAdapter
                // This adapter's fragment name comes from length, cast to String?. equals on a
                // null name returns false, so a null name always takes the routing path.
                val fName = adapter.length as String?
                try {
                    val action = ((adapter.items as List<*>)[index] as HomeTabItemData).homeItemAction
                    if (action != null) {
                        val jsonObjectData = Gson().toJson(action)
                        // The split matches kind 21, except that the zone model goes to callback,
                        // cast to Function1<AddZoneModel?, Unit>.
                        if (fName.equals("zoneFragment") && jsonObjectData.contains("zone_url")) {
                            val json = JSONObject(jsonObjectData)
                            (adapter.callback as Function1<AddZoneModel?, Unit>).invoke(
                                AddZoneModel(
                                    json.getString("zone_url"),
                                    json.getString("zone")
                                )
                            )
                        } else {
                            val json = JSONObject(jsonObjectData)
                            json.put("fragmentname", fName)
                            NotificationRouter().routeNotification(adapter.context, json)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            24 -> {
                // These are the same steps as kind 22.
                val adapter = target as HomeTabItemsAdapter
                try {
                    val homeItemAction = (adapter.items!![index] as HomeTabItemData).homeItemAction
                    if (homeItemAction != null) {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        val json = JSONObject(jsonObjectData)
                        json.put("fragmentname", adapter.fragmentName)
                        NotificationRouter().routeNotification(adapter.context!!, json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            25 -> {
                val adapter = target as HomeTabAdapter
                val fName = adapter.fragmentName as String?
                try {
                    // Rows come from homeTabModel.itemList rather than items. A null list, a null
                    // row or a null action each end the click without routing.
                    val itemList = (adapter.homeTabModel as HomeTabModel).itemList
                    if (itemList != null) {
                        val homeTabItemData = itemList[index]
                        if (homeTabItemData != null) {
                            val homeItemAction = homeTabItemData.homeItemAction
                            if (homeItemAction != null) {
                                val jsonObjectData = Gson().toJson(homeItemAction)
                                if (fName.equals("zoneFragment") && jsonObjectData.contains("zone_url")) {
                                    val json = JSONObject(jsonObjectData)
                                    (adapter.callback as Function1<AddZoneModel?, Unit>).invoke(
                                        AddZoneModel(
                                            json.getString("zone_url"),
                                            json.getString("zone")
                                        )
                                    )
                                } else {
                                    val json = JSONObject(jsonObjectData)
                                    json.put("fragmentname", fName)
                                    NotificationRouter().routeNotification(adapter.context, json)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            26 -> {
                val adapter = target as HomeItemAdapter
                // These are the same steps as kind 12, with the row read outside the try.
                val homeItemAction = (adapter.items!![index] as HomeTabItemData).homeItemAction
                if (homeItemAction != null) {
                    try {
                        val jsonObjectData = Gson().toJson(homeItemAction)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            27 -> {
                val adapter = target as ActionListAdapter
                try {
                    // Only JSONException is caught here, so a null items list or a row of another
                    // type leaves onClick.
                    val onCardClick = (adapter.items!![index] as TorteRaContentItemModel).action
                    if (onCardClick != null) {
                        val jsonObjectData = Gson().toJson(onCardClick)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            28 -> {
                val adapter = target as ActionListAdapter
                try {
                    // These are the same steps as kind 27.
                    val action = (adapter.items!![index] as TorteRaContentItemModel).action
                    if (action != null) {
                        val jsonObjectData = Gson().toJson(action)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(jsonObjectData))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Every kind not listed above treats the target as an AdapterContext holding
                // TorteRa items.
                val adapter = target as AdapterContext
                // items and context are both cast from AdapterContext. The action is read again
                // for serialising after the null check.
                val itemList = adapter.items as List<*>?
                try {
                    // A null items list throws at !! inside the try and is logged.
                    if ((itemList!![index] as TorteRaContentItemModel).action != null) {
                        val jsonObjectData = Gson().toJson((itemList[index] as TorteRaContentItemModel).action)
                        NotificationRouter().routeNotification(adapter.context as Context, JSONObject(jsonObjectData))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/** An item tap told by its index (kinds 9 and 14). */
fun interface ItemIndexListener {
    /**
     * This is the single abstract method, so a lambda passed to ItemIndexListener becomes
     * onItemSelected.
     */
    fun onItemSelected(position: Int)
    /**
     * By default onItemClick calls onItemSelected, so kinds 9 and 14 both reach the same lambda.
     */
    fun onItemClick(position: Int) = onItemSelected(position)
}

/** Kind 9: a type-4 MultiViewAdapter hands the tapped index to its ItemCallback (headerOptions). */
@Suppress("UNCHECKED_CAST")
private val MultiViewAdapter.listener: ItemIndexListener
    get() = ItemIndexListener { position -> (headerOptions as Function1<Any?, Unit>?)?.invoke(position) }

/** Kind 14: a mode-2 DiscussAdapter hands the tapped index to its row listener (items). */
private val DiscussAdapter.listener: ItemIndexListener
    get() = ItemIndexListener { position -> (items as Function1<Any?, Unit>?)?.invoke(position) }
