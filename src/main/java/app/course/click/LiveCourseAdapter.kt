/*
 * Feeds a RecyclerView with live-course rows and, when subscription data is given, a subscription
 * header at adapter position 0. getItemViewType maps each row's cellType to a view type,
 * onCreateViewHolder builds the matching holder for that type, and onBindViewHolder picks its
 * branch by holder class. Every row branch subtracts one from the adapter position when the header
 * exists, so position p reads items[p - 1]. Night-mode styling comes from the "nightmode" flag in
 * the "LoginPref" preferences wherever a branch needs it, and the five branches that fill views
 * each catch and print their own exceptions.
 */
package app.course.click

import android.view.ViewGroup
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnalyticsAdapter
import comments.CommentRowBinding
import app.binding.ListRowBinding
import app.config.Constants
import app.config.GridDividerDecoration
import app.currentaffairs.DispatchingClickListener
import androidx.recyclerview.widget.DefaultItemAnimator
import app.tasks.ItemBinding
import app.ui.holders.PlainItemHolder
import app.ui.holders.RelativeHolder
import viewutil.ViewFinder
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.k_2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.data.dto.home.LiveCourseModel
import kotlin.jvm.internal.Ref
import viewholder2.LinearItemHolder
import viewholder2.NodeHolder
import viewholder2.PlainViewHolder
import viewholder2.TabHolder
import androidx.viewbinding.ViewBindings

class LiveCourseAdapter(
    val context: Context,
    val items: List<LiveCourseModel>?,
    val subscriptionData: LiveClassSubscriptionData?,
    val fragmentName: String,
    val listener: Function1<Any?, Unit>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every ExamListAdapter built here. When true, it selects the shaded-background path
     * in the cell-type 0 to 2 branch of onBindViewHolder.
     */
    val compact = false

    override fun getItemCount(): Int {
        if (items == null)
            return 0
        // With a header present and no course rows, one row is reported so the header still shows.
        // With rows present the header is counted too, as it takes position 0 and each row moves down one.
        return if (subscriptionData != null) items.size + 1 else items.size
    }

    /**
     * Maps a position to a view type that onCreateViewHolder understands: 1 for the header, 2 for
     * cell types 0, 1 and 2, 4 for 3, 5 for 4, 6 for 5, and 3 for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        val subscriptionModel = subscriptionData
        val itemsArr = items

        // The header check comes first, so position 0 never indexes items at -1.
        return if (subscriptionModel != null) {
            when {
                position == 0 -> 1
                // With a header, the row's index is position - 1. For example, position 2 holding
                // an item of cellType 3 gives view type 4.
                itemsArr?.get(position - 1)?.cellType == 0 || itemsArr?.get(position - 1)?.cellType == 1 || itemsArr?.get(position - 1)?.cellType == 2 -> 2
                itemsArr?.get(position - 1)?.cellType == 3 -> 4
                itemsArr?.get(position - 1)?.cellType == 4 -> 5
                itemsArr?.get(position - 1)?.cellType == 5 -> 6
                else -> 3
            }
        } else {
            // Without a header the position is the index itself, so the same cellType gives the
            // same view type in both branches.
            when {
                itemsArr?.get(position)?.cellType == 0 || itemsArr?.get(position)?.cellType == 1 || itemsArr?.get(position)?.cellType == 2 -> 2
                itemsArr?.get(position)?.cellType == 3 -> 4
                itemsArr?.get(position)?.cellType == 4 -> 5
                itemsArr?.get(position)?.cellType == 5 -> 6
                else -> 3
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each holder class comes from a
     * single onCreateViewHolder branch, so the class tells which binding fields are present.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelativeHolder) {
            try {
                val subscriptionModel = subscriptionData
                // Android Q and later get the ripple background; older versions get the plain
                // rounded card.
                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    (holder.binding.container as View).setBackgroundResource(R.drawable.card_rounded_ripple_bg)
                } else {
                    (holder.binding.container as View).setBackgroundResource(R.drawable.card_rounded_bg)
                }
                if (subscriptionModel != null) {
                    // The description list is shown only for a non-null, non-empty list, and it
                    // gets a fresh vertical layout manager and adapter on each bind.
                    if (subscriptionModel.subscriptionDescArrayList != null && subscriptionModel.subscriptionDescArrayList?.isEmpty() == false) {
                        (holder.binding.descriptionList as RecyclerView).visibility = View.VISIBLE
                        (holder.binding.descriptionList as RecyclerView).layoutManager = LinearLayoutManager(context)
                        subscriptionModel.subscriptionDescArrayList?.let {
                            val analyticsAdapter = AnalyticsAdapter(
                                context,
                                it,
                                16
                            )
                            (holder.binding.descriptionList as RecyclerView).adapter = analyticsAdapter
                        }
                    } else {
                        (holder.binding.descriptionList as RecyclerView).visibility = View.GONE
                    }

                    // Title text is parsed as HTML, through ViewFinder on Android N and later and
                    // through the older Html.fromHtml otherwise.
                    if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                        (holder.binding.titleText as AppCompatTextView).text =
                            ViewFinder.fromHtml(subscriptionModel.subscriptionTitle)
                    } else {
                        (holder.binding.titleText as AppCompatTextView).text =
                            Html.fromHtml(subscriptionModel.subscriptionTitle)
                    }
                    // An image string of three or more characters counts as present; a null or
                    // shorter value hides the image view. Glide uses a night or day placeholder,
                    // also shown on error, chosen by the stored night-mode flag.
                    if (subscriptionModel.subImage != null && subscriptionModel.subImage?.length!! > 2) {
                        (holder.binding.subImage as AppCompatImageView).visibility = View.VISIBLE
                        val keys = Constants.KEYS
                        val sharedPreferences = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()
                        val nightMode = sharedPreferences.getBoolean("nightmode", false)
                        if (nightMode) {
                            Glide.with(context).load(subscriptionModel.subImage)
                                .placeholder(R.drawable.exam_list_bg_night).error(R.drawable.exam_list_bg_night)
                                .into(holder.binding.subImage as AppCompatImageView)
                        } else {
                            Glide.with(context).load(subscriptionModel.subImage)
                                .placeholder(R.drawable.exam_list_bg).error(R.drawable.exam_list_bg)
                                .into(holder.binding.subImage as AppCompatImageView)
                        }
                    } else {
                        (holder.binding.subImage as AppCompatImageView).visibility = View.GONE
                    }
                    // A null or whitespace-only message hides the message view. Otherwise the view
                    // is shown and filled as HTML, with the same API-level split as the title.
                    if (subscriptionModel.messageTitle == null || subscriptionModel.messageTitle.isBlank()
                    ) {
                        (holder.binding.messageText as AppCompatTextView).visibility = View.GONE
                    } else {
                        (holder.binding.messageText as AppCompatTextView).visibility = View.VISIBLE
                        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                               (holder.binding.messageText as AppCompatTextView).text =
                                   ViewFinder.fromHtml(subscriptionModel.messageTitle)
                        } else {
                               (holder.binding.messageText as AppCompatTextView).text =
                                   Html.fromHtml(subscriptionModel.messageTitle)

                        }

                    }

                    // Each button is shown with its text only when its URL has three or more
                    // characters. Otherwise it is hidden and its text cleared, so a recycled
                    // header shows no leftover label.
                    if (subscriptionModel.subcriptionButtonUrlOne != null && subscriptionModel.subcriptionButtonUrlOne?.length!! > 2) {
                           (holder.binding.buttonOne as AppCompatButton).visibility = View.VISIBLE
                           (holder.binding.buttonOne as AppCompatButton).text = subscriptionModel.subcriptionButtonTextOne
                    } else {
                           (holder.binding.buttonOne as AppCompatButton).visibility = View.GONE
                           (holder.binding.buttonOne as AppCompatButton).text = ""
                    }
                    // Both buttons then get a SubscriptionClickListener, 0 for the first and 1 for
                    // the second, whether or not they are visible.
                    if (subscriptionModel.subcriptionButtonUrlTwo != null && subscriptionModel.subcriptionButtonUrlTwo?.length!! > 2) {
                           (holder.binding.buttonTwo as AppCompatButton).visibility = View.VISIBLE
                           (holder.binding.buttonTwo as AppCompatButton).text = subscriptionModel.subcriptionButtonTextTwo
                    } else {
                           (holder.binding.buttonTwo as AppCompatButton).visibility = View.GONE
                           (holder.binding.buttonTwo as AppCompatButton).text = ""
                    }
                    (holder.binding.buttonOne as AppCompatButton).setOnClickListener(
                        SubscriptionClickListener(
                            this,
                            subscriptionModel,
                            0
                        )
                    )
                    (holder.binding.buttonTwo as AppCompatButton).setOnClickListener(
                        SubscriptionClickListener(
                            this,
                            subscriptionModel,
                            1
                        )
                    )
                }
            } catch (exception: Exception) {
                // A failure here is only printed. Fields set before it keep their new values, and
                // the rest keep whatever the recycled view last held.
                exception.printStackTrace()
            }

        } else if (holder is PlainItemHolder) {
            try {

                // pos is the index into items. For example, adapter position 1 with a header reads
                // items[0].
                var pos = position
                if (subscriptionData != null)
                    pos = position - 1
                // items is non-null whenever a row is bound, because getItemCount reports 0 for a
                // null list.
                val title = items!!.get(pos).title
                if (title != null)
                    holder.binding.titleText.setText(title)

                if (items.get(pos).cellType == 0 || items.get(pos).cellType == 1 || items.get(pos).cellType == 2) {
                    // On the search screen the exams are listed vertically with view-all hidden;
                    // elsewhere they scroll horizontally. The boolean passed to ExamListAdapter
                    // and the ForwardingClickCallback code (0 or 1) differ between the two cases.
                    if (fragmentName == "SearchActivity") {
                        holder.binding.viewAll.visibility = View.INVISIBLE
                        holder.binding.itemsList.layoutManager = LinearLayoutManager(context,
                            RecyclerView.VERTICAL, false
                        )
                        // A new ExamListAdapter is made on every bind, so a recycled row does not
                        // keep the previous row's exams.
                        val adapter = ExamListAdapter(
                            items.get(pos).title,
                            this.context,
                            items.get(pos).cellType,
                            items.get(pos).examslist as List<List<String>>,
                            compact,
                            true,
                            ForwardingClickCallback(this, 0)
                        )
                        holder.binding.itemsList.adapter = adapter
                    } else {
                        holder.binding.itemsList.layoutManager = LinearLayoutManager(context,
                            RecyclerView.HORIZONTAL, false
                        )
                        val adapter = ExamListAdapter(
                            items.get(pos).title,
                            this.context,
                            items.get(pos).cellType,
                            items.get(pos).examslist as List<List<String>>,
                            compact,
                            false,
                            ForwardingClickCallback(this, 1)
                        )
                        holder.binding.itemsList.adapter = adapter


                        // View-all is shown only when there are at least two exams and the cell
                        // type is not 2. With exactly one exam it stays hidden. A null exam list
                        // throws here and the catch below hides the link and clears the list.
                        if (items.get(pos).examslist!!.isEmpty() == false && items.get(pos).examslist?.size!! > 1 && items.get(
                                pos
                            ).cellType != 2
                        ) {
                            holder.binding.viewAll.visibility = View.VISIBLE
                        } else {
                            holder.binding.viewAll.visibility = View.INVISIBLE
                        }
                    }

                    // When compact, both the container and the list get a dark or light shade by
                    // night mode. Otherwise cell types 0 and 1 get a white container, and cell
                    // type 2 gets a dark or light shade on the container only.
                    if (compact) {
                        val keys = Constants.KEYS
                        val sharedPreferences = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()
                        val nightMode = sharedPreferences.getBoolean("nightmode", false)
                        if (nightMode) {
                            holder.binding.container.setBackgroundColor(Color.parseColor("#323232"))
                            holder.binding.itemsList.setBackgroundColor(Color.parseColor("#323232"))
                        } else {
                            holder.binding.container.setBackgroundColor(Color.parseColor("#edf3fa"))
                            holder.binding.itemsList.setBackgroundColor(Color.parseColor("#edf3fa"))
                        }
                    } else if (items.get(pos).cellType != 2) {
                        holder.binding.container.setBackgroundColor(context.resources.getColor(R.color.white))
                    } else {
                        val keys = Constants.KEYS
                        val sharedPreferences = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit()
                        val nightMode = sharedPreferences.getBoolean("nightmode", false)
                        if (nightMode) {
                            holder.binding.container.setBackgroundColor(Color.parseColor("#323232"))
                        } else {
                            holder.binding.container.setBackgroundColor(Color.parseColor("#EEF3F9"))
                        }
                    }
                } else {
                    // For any other cell type, view-all is hidden and the row's footer entries
                    // scroll horizontally. With a null footer list, no adapter is set.
                    holder.binding.viewAll.visibility = View.INVISIBLE
                    holder.binding.itemsList.layoutManager = LinearLayoutManager(context,
                        RecyclerView.HORIZONTAL, false
                    )
                    items.get(pos).footerDataList?.let {
                        val adapter = LiveClassFooterAdapter(
                            this.context,
                            it
                        )
                        holder.binding.itemsList.adapter = adapter
                    }
                }
                // The view-all listener gets the items index (pos), not the adapter position,
                // boxed in an IntRef. The listener is attached even when view-all is invisible.
                val nextPosition = Ref.IntRef()
                nextPosition.element = pos
                holder.binding.viewAll.setOnClickListener(
                    DispatchingClickListener(this, 28, nextPosition)
                )
            } catch (exception: Exception) {
                // On failure the list adapter is removed and view-all hidden, so a recycled row
                // shows no exams or link from the row it last displayed.
                exception.printStackTrace()
                holder.binding.itemsList.adapter = null
                holder.binding.viewAll.visibility = View.INVISIBLE
            }


        } else if (holder is NodeHolder) {
            // This branch and the next two remove the header offset, as getItemViewType does.
            try {
                val position = if (subscriptionData != null) position - 1 else position
                holder.binding.viewAll.visibility = View.GONE
                val title = items!!.get(position).title
                if (title != null)
                    holder.binding.titleText.setText(title)

                holder.binding.itemsList.layoutManager = LinearLayoutManager(context,
                    RecyclerView.VERTICAL, false
                )
                // Nested scrolling is turned off so the inner vertical list leaves scrolling to
                // the outer list.
                holder.binding.itemsList.isNestedScrollingEnabled = false
                holder.binding.itemsList.setHasFixedSize(true)
                // A new adapter is set before items are added. A null footer list therefore leaves
                // an empty list rather than the previous row's entries.
                val analyticsAdapter = AnalyticsAdapter(context, 12)
                holder.binding.itemsList.adapter = analyticsAdapter
                val footerList = items.get(position).footerDataList
                if (footerList != null)
                    analyticsAdapter.setItems(footerList)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else if (holder is LinearItemHolder) {
            try {
                val position = if (subscriptionData != null) position - 1 else position
                val keys = Constants.KEYS
                // Night mode picks between the night and day rounded card drawables used as a
                // background below.
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val nightMode = sharedPreferences.getBoolean("nightmode", false)
                if (nightMode) {
                    (holder.binding.O as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.card_bg_rounded_night)
                } else {
                    (holder.binding.O as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.card_bg_rounded)
                }
                val title = items!!.get(position).title
                if (title != null)
                    (holder.binding.Q as AppCompatTextView).setText(title)

                (holder.binding.P as RecyclerView).layoutManager = GridLayoutManager(context,
                    2,
                    RecyclerView.VERTICAL,
                    false
                )
                (holder.binding.P as RecyclerView).setItemAnimator(DefaultItemAnimator())
                (holder.binding.P as RecyclerView).isNestedScrollingEnabled = false
                (holder.binding.P as RecyclerView).setHasFixedSize(true)
                val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.exam_list_divider)
                // Holders are reused across binds, so the divider decoration is added only when
                // none is present; adding it on every bind would stack dividers.
                if ((holder.binding.P as RecyclerView).itemDecorationCount == 0)
                    (holder.binding.P as RecyclerView).addItemDecoration(
                        GridDividerDecoration(dividerDrawable, dividerDrawable, 2))
                val footerList = items.get(position).footerDataList
                if (footerList != null) {
                    val analyticsAdapter = AnalyticsAdapter(context, footerList,
                        13)
                    (holder.binding.P as RecyclerView).adapter = analyticsAdapter
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else if (holder is TabHolder) {
            try {
                val position = if (subscriptionData != null) position - 1 else position
                // Each text is set only when non-null; a null field leaves the view's current text
                // as it is.
                val title = items!!.get(position).mainText
                if (title != null)
                    (holder.binding.mainText as AppCompatTextView).setText(title)
                val subtitle = items.get(position).subTitleText
                if (subtitle != null)
                    (holder.binding.subTitleText as AppCompatTextView).setText(subtitle)
                val text_one = items.get(position).buttonTextOne
                if (text_one != null)
                    (holder.binding.buttonOne as AppCompatButton).setText(text_one)
                // After the texts, both buttons get a LiveCourseButtonClickListener carrying the
                // items index (header offset removed) and 0 or 1 for the button.
                val text_two = items.get(position).buttonTextTwo
                if (text_two != null)
                    (holder.binding.buttonTwo as AppCompatButton).setText(text_two)
                (holder.binding.buttonOne as AppCompatButton).setOnClickListener(
                    LiveCourseButtonClickListener(
                        this,
                        position,
                        0
                    )
                )
                (holder.binding.buttonTwo as AppCompatButton).setOnClickListener(
                    LiveCourseButtonClickListener(
                        this,
                        position,
                        1
                    )
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else if (holder is PlainViewHolder) {
            // no-op
        }
    }

    /**
     * Builds the holder for a view type from getItemViewType. Type 3 and any unknown type fall
     * through to the banner layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // The header layout is inflated without a parent, then its required children are
            // looked up one by one by numeric id.
            val view = LayoutInflater.from(context).inflate(2131558935, null, false)
            // id of the first required child that is missing
            var missingId = 2131362217
            // Each successful lookup moves missingId on to the next id, so when a lookup returns
            // null, missingId still names that child. For example, a missing third child leaves
            // missingId at the third id.
            val buttonOne = ViewBindings.findChildViewById<View>(view, 2131362217) as AppCompatButton?
            if (buttonOne != null) {
                missingId = 2131362218
                val buttonTwo = ViewBindings.findChildViewById<View>(view, 2131362218) as AppCompatButton?
                if (buttonTwo != null) {
                    missingId = 2131362978
                    val subImage = ViewBindings.findChildViewById<View>(view, 2131362978) as AppCompatImageView?
                    if (subImage != null) {
                        missingId = 2131363793
                        val descriptionList = ViewBindings.findChildViewById<View>(view, 2131363793) as RecyclerView?
                        if (descriptionList != null) {
                            missingId = 2131364305
                            val messageText = ViewBindings.findChildViewById<View>(view, 2131364305) as AppCompatTextView?
                            if (messageText != null) {
                                missingId = 2131364413
                                val titleText = ViewBindings.findChildViewById<View>(view, 2131364413) as AppCompatTextView?
                                if (titleText != null) {
                                    missingId = 2131364544
                                    val container = ViewBindings.findChildViewById<View>(view, 2131364544)
                                    if (container != null) {
                                        // The binding is built only when all seven children exist,
                                        // and the cast requires the root to be a RelativeLayout.
                                        val binding = CommentRowBinding(view as RelativeLayout, buttonOne, buttonTwo, subImage,
                                            descriptionList, messageText, titleText, container, 7)
                                        return RelativeHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reaching this line means a child was missing; the exception message carries that
            // child's resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == 2) {
            // Cell types 0 to 2 get a list-row binding inflated without a parent.
            PlainItemHolder(ListRowBinding.inflate(LayoutInflater.from(context))
            )
        } else if (viewType == 4) {
            val binding = k_2.I(LayoutInflater.from(context))
            LinearItemHolder(binding)
        } else if (viewType == 5) {
            // View type 5 follows the same missingId scheme. The third and fourth children are
            // only checked for presence and are not passed into the binding.
            val view = LayoutInflater.from(context).inflate(2131558875, null, false)
            // id of the first required child that is missing
            var missingId = 2131362208
            val buttonOne = ViewBindings.findChildViewById<View>(view, 2131362208) as AppCompatButton?
            if (buttonOne != null) {
                missingId = 2131362236
                val buttonTwo = ViewBindings.findChildViewById<View>(view, 2131362236) as AppCompatButton?
                if (buttonTwo != null) {
                    missingId = 2131362923
                    if ((ViewBindings.findChildViewById<View>(view, 2131362923) as AppCompatImageView?) != null) {
                        missingId = 2131363586
                        if ((ViewBindings.findChildViewById<View>(view, 2131363586) as RelativeLayout?) != null) {
                            missingId = 2131364298
                            val mainText = ViewBindings.findChildViewById<View>(view, 2131364298) as AppCompatTextView?
                            if (mainText != null) {
                                missingId = 2131364418
                                val subTitleText = ViewBindings.findChildViewById<View>(view, 2131364418) as AppCompatTextView?
                                if (subTitleText != null) {
                                    // The binding keeps both buttons and both text views, and the
                                    // root must be a RelativeLayout.
                                    val binding = ItemBinding(view as RelativeLayout, buttonOne, buttonTwo, mainText,
                                        subTitleText, 14)
                                    return TabHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == 6) {
            // View type 6 reuses the list-row binding but wraps it in a NodeHolder, which
            // onBindViewHolder fills as a vertical list.
            val binding = ListRowBinding.inflate(LayoutInflater.from(context))
            NodeHolder(binding)
        } else {
            // Any other type, including 3, inflates the banner layout into a PlainViewHolder,
            // which onBindViewHolder leaves as inflated.
            val binding = LayoutInflater.from(context).inflate(R.layout.layout_pdf_banner, null, false)
                ?: throw NullPointerException("rootView")
            // The cast requires the banner root to be a RelativeLayout.
            PlainViewHolder(binding as RelativeLayout)
        }
    }
}
