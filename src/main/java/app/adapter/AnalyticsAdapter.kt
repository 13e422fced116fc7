/*
 * Adapts a list of analytics items to a RecyclerView by splitting the work between helpers. Row
 * view types come from a fresh AnalyticsModesAdapter, holders from a fresh
 * AnalyticsHoldersAdapter, and binding from a piece adapter that is built lazily for VIEW_TYPE and
 * then cached. RecyclerView asks getItemViewType for a position and passes that value to
 * onCreateViewHolder, then onBindViewHolder hands the holder and position to the cached piece. All
 * three helpers share items and VIEW_TYPE, so a change to items should go through setItems or
 * refresh to rebuild the cached piece with the new list.
 */
package app.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.ArrayList

// Each constructor stores the view type, the context and the item list; the view type
// selects how the rest of the adapter behaves.
class AnalyticsAdapter : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and never changed; it selects the piece in piece() and is passed to
     * every helper adapter, so showing another type needs a new AnalyticsAdapter.
     */
    val VIEW_TYPE: Int
    /**
     * Nullable only through the first constructor; piece(), onCreateViewHolder and getItemViewType
     * all use context!!, so a null context throws NullPointerException when RecyclerView first
     * asks for a view type, not here.
     */
    val context: Context?
    @JvmField
    var items: List<Any>? = null

    /**
     * Whatever the type, every branch stores context, items and VIEW_TYPE as given, so the type
     * only takes effect later in piece() and the helper adapters; a null items list makes
     * getItemCount report 0.
     */
    constructor(context: Context?, items: List<Any>?, VIEW_TYPE: Int) : super() {
        when (VIEW_TYPE) {
            2 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            3 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            4 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            5 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            7 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            8 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            9 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            10 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            11 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            13 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            16 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            17 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            18 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            19 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            21 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            22 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            23 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            24 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            25 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            27 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            28 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            29 -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }

            else -> {
                this.context = context
                this.items = items
                this.VIEW_TYPE = VIEW_TYPE
            }
        }
    }

    /**
     * Without a list, type 15 starts from an empty mutable ArrayList, so getItemCount is 0 and the
     * helpers receive an empty list rather than null.
     */
    constructor(context: Context, VIEW_TYPE: Int) : super() {
        when (VIEW_TYPE) {
            15 -> {
                this.context = context
                this.VIEW_TYPE = VIEW_TYPE
                this.items = ArrayList()
            }

            else -> {
                // Any type but 15 leaves items null, so getItemCount is 0 and piece() passes null
                // items to the adapters that take them, until setItems supplies a list.
                this.context = context
                this.VIEW_TYPE = VIEW_TYPE
                val colors: IntArray = context.getResources().getIntArray(2130903040)
                // The converted list is not kept; items stays unset here.
                colors.toList()
            }
        }
    }

    /**
     * With a non-null Context and an ArrayList, Kotlin picks this overload over the List one, as
     * it is the more specific; both branches store the same three fields.
     */
    constructor(context: Context, items: ArrayList<Any>?, VIEW_TYPE: Int) : super() {
        when (VIEW_TYPE) {
            20 -> {
                this.context = context
                this.VIEW_TYPE = VIEW_TYPE
                this.items = items
            }

            else -> {
                this.context = context
                this.VIEW_TYPE = VIEW_TYPE
                this.items = items
            }
        }
    }

    // The pieces of this adapter: AnalyticsHoldersAdapter makes the holders, the piece for VIEW_TYPE binds them.
    private var piece: RecyclerView.Adapter<ViewHolder>? = null
    /**
     * The branches are tried in order and do not overlap, so for example type 24 yields an
     * AnalyticsItemsAdapter with from 24, type 26 a HomeListItemsAdapter, and types 1 or 15 fall
     * through to AnalyticsModesAdapter. Types 19 to 26 receive an empty list for null items, while
     * the other branches receive null.
     */
    private fun piece(): RecyclerView.Adapter<ViewHolder> = piece ?: when (VIEW_TYPE) {
        5, 27, 28 -> CourseSkillItemsAdapter(context!!, items, VIEW_TYPE)
        7, 10, 12, 13 -> IntermediateItemsAdapter(context!!, items, VIEW_TYPE)
        14, 16, 17, 18 -> MenuGraphItemsAdapter(VIEW_TYPE, context!!).also { it.items = items }
        // An FAQ row's tap (type 24) opens or shuts its answer through ClickListenerAdapter kind 3, handed this adapter.
        in 19..25 -> AnalyticsItemsAdapter(context!!, items.orEmpty(), VIEW_TYPE, VIEW_TYPE).also { a -> a.mOnSubtitleAndTitleClick = { ui.click.ClickListenerAdapter(it, 3, this).onClick(null) } }
        26 -> HomeListItemsAdapter(context!!, items.orEmpty(), VIEW_TYPE)
        else -> AnalyticsModesAdapter(VIEW_TYPE, context!!, items)
    }.also { piece = it }

    /**
     * A new AnalyticsHoldersAdapter is made for each holder, built from the current items (empty
     * when null) and given the viewType that getItemViewType returned for the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        AnalyticsHoldersAdapter(VIEW_TYPE, context!!, items.orEmpty()).onCreateViewHolder(parent, viewType)
    /**
     * The first bind after construction or refresh builds the piece through piece().
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = piece().onBindViewHolder(holder, position)
    override fun getItemCount(): Int = items?.size ?: 0
    /**
     * A new AnalyticsModesAdapter is built on every call from the current items, so view types
     * follow items even while the cached piece still holds an older list.
     */
    override fun getItemViewType(position: Int): Int = AnalyticsModesAdapter(VIEW_TYPE, context!!, items).getItemViewType(position)

    /**
     * Changes the rows and keeps the piece in step, because refresh drops the piece built from the
     * old list.
     */
    fun setItems(list: List<Any>?) {
        items = list
        refresh()
    }
    /**
     * The piece is cleared before notifyDataSetChanged, so each rebind that the notification
     * triggers builds a new piece from the current items and VIEW_TYPE; calling this also helps
     * after items was assigned directly.
     */
    fun refresh() {
        piece = null
        notifyDataSetChanged()
    }
}
