/*
 * Backs a RecyclerView whose rows depend on an integer kind fixed at construction, with the
 * untyped fields aux and data holding that kind's context or items and its listener or source.
 * Kind 0 shows an optional expert-feedback row followed by one row per tabdata key, and each tab
 * row hosts a nested MentoringAdapter. Kind 1 shows emoji strings from aux and sends taps through
 * DispatchingClickListener. Kind 2 shows one row per map key, each with a horizontal
 * MultiViewAdapter and a color chosen from the key, and other kinds bind CTInboxMessage rows
 * through RowBinder. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all
 * branch on kind, so aux and data must hold the types that kind expects before the adapter is
 * attached.
 */
package ui.analysis.summary

import android.view.ViewGroup
import android.view.View

import androidx.viewbinding.ViewBindings

import app.adapters.MentoringAdapter
import analytics.view.MultiViewAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.InflatedLinearBinding
import binding.TextBinding
import app.chat.TextViewHolder
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.inbox.CTInboxMessage
import app.currentaffairs.DispatchingClickListener
import frames.FrameBinding
import kotlin.Function1
import app.adapter2.SimpleViewHolder
import `in`.quaralix.prep.data.dto.aimentoring.AIMentorModel
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata
import `in`.quaralix.prep.data.remote.EnumMappers
import mentor.MentorTabBinding
import rows.ChoiceRowHolder
import rows.ExpertRowHolder
import rows.HeaderRowHolder
import rows.RowBinder
import rows.RowListener
import app.analytics.viewholders.FrameViewHolder
import java.util.Locale

/**
 * The one-argument constructor leaves aux and data null until they are assigned, for kind 2
 * through activity and dataMap. The other two constructors fix kind 0 or kind 1.
 */
class AiMentorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which item set this adapter serves: 0 mentor model, 1 emoji list, 2 keyed map, otherwise inbox messages
    val kind: Int
    /**
     * Holds the Context for kinds 0 and 2, the emoji array for kind 1, and the RowListener passed
     * to bind for the remaining kinds.
     */
    var aux: Any? = null
    /**
     * Holds the AIMentorModel for kind 0, the click callback for kind 1, the Map for kind 2 and an
     * ArrayList of CTInboxMessage otherwise. The unchecked casts in every override rely on this
     * pairing.
     */
    var data: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The activity becomes aux and is used as the Context both for inflating rows and for the
     * nested MentoringAdapter.
     */
    constructor(mentoring: FragmentActivity?, data: AIMentorModel?) {
        kind = 0
        aux = mentoring
        this.data = data
    }

    constructor(emojiList: Array<String>, listener: Function1<Any?, Unit>?) {
        kind = 1
        aux = emojiList
        this.data = listener
    }

    /** Kind 1: the callback that receives the tapped emoji (DispatchingClickListener kind 10). */
    val callback: Any?
        get() = data

    /** Kind 2: the host activity, kept in aux as the rows' context. */
    var activity: Context?
        get() = aux as Context?
        set(value) { aux = value }

    /** Kind 2: the keyed map of entries, kept in data; one row per key. */
    var dataMap: Map<*, *>?
        get() = data as Map<*, *>?
        set(value) { data = value }

    /**
     * Kind 0 counts one row for expert feedback when present plus one per tabdata entry, so
     * feedback with 3 tabs gives 4 and a null model gives 0.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> {
                val aiMentorModel = data as AIMentorModel?
                var itemCount = 0
                if (aiMentorModel != null) {
                    if (aiMentorModel.expertFeedback != null) {
                        itemCount++
                    }
                    if (aiMentorModel.tabdata != null && aiMentorModel.tabdata!!.size > 0) {
                        itemCount += aiMentorModel.tabdata!!.size
                    }
                }
                itemCount
            }
            1 -> (aux as Array<*>).size
            // A null map throws NullPointerException from the non-null assertion rather than
            // giving 0.
            2 -> (data as Map<*, *>?)?.size!!
            else -> (data as ArrayList<*>).size
        }
    }

    /**
     * In kind 0, view type 0 is given only at position 0 when feedback exists, and 1 at every
     * other position while any tabdata exists. With feedback but no tabs every position is 0, and
     * a null or empty model gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> {
                val aiMentorModel = data as AIMentorModel?
                try {
                    if (aiMentorModel != null) {
                        if (position == 0 && aiMentorModel.expertFeedback != null) return 0
                        if (aiMentorModel.tabdata != null && aiMentorModel.tabdata!!.size > 0) return 1
                        if (aiMentorModel.expertFeedback != null) return 0
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                -1
            }

            // The message type's ordinal from 0 to 3 is used directly as the view type that
            // onCreateViewHolder's last branch expects, and any other ordinal gives -1.
            3 -> {
                val messages = data as ArrayList<CTInboxMessage>
                val item = messages[position]
                when (item.type.ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> -1
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Kinds 0 and 2 inflate from aux with no parent, while kind 1 inflates against parent. Each
     * required child is looked up by id, and a NullPointerException naming the first missing id is
     * thrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val context = aux as Context?
                when (viewType) {
                    0 -> {
                        val root = LayoutInflater.from(context).inflate(2131559051, null, false)
                        val feedbackText = ViewBindings.findChildViewById<View>(root, 2131362646) as TextView?
                        if (feedbackText == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + root.resources.getResourceName(2131362646)
                            )
                        }
                        ExpertFeedbackHolder(TextBinding(root as LinearLayout, 9, feedbackText))
                    }
                    1 -> {
                        val root = LayoutInflater.from(context).inflate(2131559052, null, false)
                        // id is advanced before each lookup, so the exception names exactly the
                        // view that was not found.
                        var id = 2131362760
                        val title = ViewBindings.findChildViewById<View>(root, 2131362760) as TextView?
                        if (title != null) {
                            id = 2131363505
                            val list = ViewBindings.findChildViewById<View>(root, 2131363505) as RecyclerView?
                            if (list != null) {
                                return TabGroupHolder(MentorTabBinding(root as LinearLayout, title, list, 27))
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(id)
                        )
                    }
                    else -> SimpleViewHolder(
                        InflatedLinearBinding.inflate(LayoutInflater.from(context)).root as LinearLayout
                    )
                }
            }
            // Every emoji row uses the same holder, since kind 1 keeps the default view type.
            1 -> {
                val viewTest = LayoutInflater.from(parent.context).inflate(2131558717, parent, false)
                TextViewHolder(viewTest)
            }
            2 -> {
                val root = LayoutInflater.from(aux as Context?).inflate(2131559024, null, false)
                // Four children are required here in order, and the first one missing ends the
                // chain and is reported.
                var id = 2131361985
                val container = ViewBindings.findChildViewById<View>(root, 2131361985) as LinearLayout?
                if (container != null) {
                    id = 2131361988
                    val indicator = ViewBindings.findChildViewById<View>(root, 2131361988)
                    if (indicator != null) {
                        id = 2131363503
                        val list = ViewBindings.findChildViewById<View>(root, 2131363503) as RecyclerView?
                        if (list != null) {
                            id = 2131364495
                            val label = ViewBindings.findChildViewById<View>(root, 2131364495) as TextView?
                            if (label != null) {
                                return FrameViewHolder(
                                    FrameBinding(root as RelativeLayout, container, indicator, list, label, 23)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
            }
            else -> when (viewType) {
                // Types 0 and 2 share ChoiceRowHolder and differ only by its first argument. An
                // unknown type has no row and throws.
                0 -> ChoiceRowHolder(1, EnumMappers.inflateView(parent as RecyclerView, 2131558709, parent, false))
                1 -> ExpertRowHolder(EnumMappers.inflateView(parent as RecyclerView, 2131558707, parent, false))
                2 -> ChoiceRowHolder(0, EnumMappers.inflateView(parent as RecyclerView, 2131558706, parent, false))
                3 -> HeaderRowHolder(EnumMappers.inflateView(parent as RecyclerView, 2131558705, parent, false))
                else -> throw IllegalArgumentException("Unknown inbox row type $viewType")
            }
        }
    }

    /**
     * In kind 0, feedback holders get the HTML-rendered feedback text or an empty string and
     * return. Holders other than TabGroupHolder are skipped.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> {
                val aiMentorModel = data as AIMentorModel?
                try {
                    if (viewHolder is ExpertFeedbackHolder) {
                        val binding = viewHolder.binding
                        if (aiMentorModel != null && aiMentorModel.expertFeedback != null) {
                            binding.feedbackText.text =
                                Html.fromHtml(aiMentorModel.expertFeedback)
                        } else {
                            binding.feedbackText.text = ""
                        }
                        return
                    } else if (viewHolder !is TabGroupHolder) {
                        return
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    return
                }
                // The model is read in its own try, so a null model returns quietly before any tab
                // binding.
                val model: AIMentorModel
                val expertFeedback: String?
                try {
                    model = aiMentorModel!!
                    expertFeedback = model.expertFeedback
                } catch (ignored: Exception) {
                    return
                }
                val context = aux as Context
                try {
                    var index = i
                    // The feedback row takes position 0, so tab rows shift by one
                    if (expertFeedback != null) {
                        index--
                    }
                    val binding = (viewHolder as TabGroupHolder).binding
                    // The title is the key at the shifted index in the tabdata key order. For
                    // example, with feedback present, position 2 reads the key at index 1.
                    binding.title.text = model.tabdata?.keys?.elementAt(index) as String
                    val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    binding.list.layoutManager = manager
                    val tabdata =
                        model.getSingleTabdata(model.tabdata?.keys?.elementAt(index) as String)
                    binding.list.adapter = if (tabdata != null) {
                        MentoringAdapter(context, tabdata, true)
                    } else {
                        null
                    }
                } catch (ignored: Exception) {
                }
            }
            1 -> {
                val viewHolder = viewHolder as TextViewHolder
                val message = (aux as Array<String>)[i]
                // EmojiCompat.get() throws IllegalStateException unless EmojiCompat was
                // initialized first.
                val output = EmojiCompat.get().process(message)
                viewHolder.text.text = output
                // The listener receives the raw string, not the processed output shown in the row.
                viewHolder.itemView.setOnClickListener(
                    DispatchingClickListener(this, 10, message)
                )
            }
            2 -> {
                // Only FrameViewHolder rows are bound. The label is the i-th key in the map's key
                // order, and the nested items are fetched back by the label's text, so label, key
                // and items all refer to the same entry.
                if (viewHolder is FrameViewHolder) {
                    val binding = viewHolder.binding
                    val source = data as Map<String, List<Tabdata>?>?
                    binding.label.text = source?.keys!!.toTypedArray()[i]
                    val context = (aux as Context?)!!
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    val list = binding.list
                    list.layoutManager = layoutManager
                    val items = source!![binding.label.text.toString()]
                    val key = source.keys.toTypedArray()[i]
                    val adapter = MultiViewAdapter()
                    adapter.context = context
                    adapter.items = items
                    adapter.key = key
                    list.adapter = adapter
                    try {
                        // Both backgrounds are cast to GradientDrawable. A different drawable or
                        // an unresolvable color throws into the empty catch and leaves the row
                        // uncolored.
                        val container = binding.container.background as GradientDrawable
                        val indicator = binding.indicator.background as GradientDrawable
                        val source1 = source.keys.toTypedArray()
                        var color: Int
                        // The color is picked from the lowercased key. "strong" and "weak" have
                        // their own colors, and any other key first takes a default that "very
                        // strong" or "very weak" then replace. For example, "Very Weak" lowercases
                        // to "very weak" and ends with the second inner color.
                        when (source1[i].lowercase(Locale.ROOT)) {
                            "strong" -> color = 2131099899
                            "weak" -> color = 2131100660
                            else -> {
                                color = 2131100613
                                when (source1[i].lowercase(Locale.ROOT)) {
                                    "very strong" -> color = 2131099901
                                    "very weak" -> color = 2131100658
                                }
                            }
                        }
                        val resolve = ContextCompat.getColor(context, color)
                        // Container and indicator both get a 3-pixel stroke in the key's color.
                        // The indicator is also filled with that color, and the container gets a
                        // fixed fill.
                        container.setStroke(3, resolve)
                        container.setColor(
                            ContextCompat.getColor(context, 2131099718)
                        )
                        indicator.setStroke(3, resolve)
                        indicator.setColor(resolve)
                        binding.label.setTextColor(resolve)
                    } catch (ignored: Exception) {
                    }
                }
            }
            else -> {
                // Remaining kinds hand the i-th message, the aux listener and the position to
                // bind, so the cast requires every holder from the last onCreateViewHolder branch
                // to be a RowBinder.
                val rowBinder = viewHolder as RowBinder
                val list = data as ArrayList<CTInboxMessage>
                val message = list[i]
                rowBinder.bind(
                    message, aux as RowListener?,
                    i
                )
            }
        }
    }
}
