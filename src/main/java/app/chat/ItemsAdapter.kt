/*
 * Shows several kinds of rows with one RecyclerView adapter. The viewType fixed at construction
 * picks the kind: category cards (0), ebook file cards (1), subject tab sections (2), subject
 * block rows (3), and feed entries for any other value. onCreateViewHolder inflates and checks the
 * layout for that mode. onBindViewHolder casts each item to the type the mode expects and fills
 * the views. Only mode 2 uses per-item view types, and its sections build nested adapters over
 * their content items. Colors and image placeholders follow the "nightmode" boolean in the
 * "LoginPref" preferences, which is read again on each bind.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerTitleBinding
import app.binding.TripleLabelBinding
import app.binding.TripleTextBinding
import layouts.ActionHolderBinding
import layouts.PlainItemBinding
import app.config.AppInstance
import app.config.Constants
import app.adapter2.SimpleViewHolder
import app.feed.FeedViewHolder
import app.solrilin.HeaderViewHolder
import app.solrilin.MessageViewHolder
import app.solrilin.RadioViewHolder
import app.solrilin.SubjectItemCallback
import app.solrilin.SubjectTabAdapter
import app.adapter.ClickDispatcher
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.topics.TopicList
import viewholder.CardBindingHolder
import app.chat.EbookFileHolder
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabItemsModel
import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookFiles
import `in`.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.data.remote.EnumMappers
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

/**
 * The adapter never replaces its list and never calls a notify method. The rows shown depend
 * entirely on the list passed to the constructor, and the mode cannot change after construction.
 */
class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val context: Context
    /**
     * Every constructor stores its listener argument here, and this class never calls it directly.
     * Clicks are wired through helper objects that receive this adapter and the row position.
     */
    val listener: Function1<Any?, Unit>
    /**
     * Elements are not checked on entry. Each bind casts items[position] to the type its mode
     * needs, so the list must match the mode: string lists for 0, EbookFiles for 1,
     * IglSubjectTabItemsModel for 2, IglSubjectTabBlockContentItems for 3, and FeedModel
     * otherwise.
     */
    val items: List<Any?>
    // Selects which item layout and binding this adapter uses
    val viewType: Int

    /**
     * A TopicList listener with a general Context selects mode 2, the subject tab sections.
     */
    constructor(context: Context, items: List<Any?>, listener: TopicList) : super() {
        this.viewType = 2
        this.context = context
        this.items = items
        this.listener = listener
    }

    /**
     * A CallbackLambda listener selects mode 0, the category cards.
     */
    constructor(context: Context, items: List<Any?>, listener: CallbackLambda) : super() {
        this.viewType = 0
        this.context = context
        this.items = items
        this.listener = listener
    }

    /**
     * When the context argument is statically a DownloadEbooks, Kotlin picks this overload over
     * the Context one because it is more specific, which selects mode 1, the ebook file rows.
     */
    constructor(context: DownloadEbooks, items: List<Any?>, listener: TopicList) : super() {
        this.viewType = 1
        this.context = context
        this.items = items
        this.listener = listener
    }

    /**
     * The caller chooses the mode directly; the mode 2 sections use this overload with 3 for their
     * nested lists. Any value other than 0 to 3 binds as a feed row.
     */
    constructor(viewType: Int, listener: Function1<Any?, Unit>, context: Context, items: List<Any?>) : super() {
        this.viewType = viewType
        this.context = context
        this.items = items
        this.listener = listener
        if (viewType == 4) {
            // Image request options are built here but not kept
            val options = RequestOptions()
            // The night mode flag picks one of two placeholder drawables, the same pair that the
            // mode 3 and feed rows use.
            if (EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)) {
                options.placeholder(2131231329)
            } else {
                options.placeholder(2131231328)
            }
            // Glide applies the transforms in order: center crop first, then corners rounded with
            // a 16 pixel radius.
            options.transform(CenterCrop(), RoundedCorners(16))
        }
    }

    /**
     * There are no extra header or footer rows, so the position always indexes straight into
     * items.
     */
    override fun getItemCount(): Int = items.size
    /**
     * Outside mode 2 this returns the default type, 0. onCreateViewHolder ignores itemType in
     * every other mode, so there only one holder kind exists per adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                // A mode 2 list must hold only IglSubjectTabItemsModel. Any other element throws
                // ClassCastException here, with no catch around it.
                val item = items[position] as IglSubjectTabItemsModel
                // The match is exact and case-sensitive. For example, "sessions" gives 1 (header
                // holder), "topics" gives 2 (message holder), and "Sessions" falls through to 0
                // (plain holder).
                when (item.type) {
                    "sessions" -> 1
                    "topics" -> 2
                    else -> 0
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * This method writes every field on each call where it can, because RecyclerView reuses
     * holders and a field left alone would show the previous row's value.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This local shadows the property with the same value, so the Glide and preference calls
        // below read one reference.
        val context = context
        when (viewType) {
            0 -> {
                // The cast succeeds only for holders built by the mode 0 branch of
                // onCreateViewHolder.
                val binding = (viewHolder as CardBindingHolder).binding
                try {
                    // In mode 0 each item is a list of at least three nullable strings, in this
                    // order: title, subtitle, icon. A shorter list throws
                    // IndexOutOfBoundsException, which the catch below handles. A null entry
                    // clears that field on the recycled view.
                    val itemStrings = items[position] as List<String?>
                    val primary = itemStrings[0]
                    if (primary != null) {
                        (binding.title as AppCompatTextView).text = primary
                    } else {
                        (binding.title as AppCompatTextView).text = null
                    }
                    val secondary = itemStrings[1]
                    if (secondary != null) {
                        (binding.subtitle as AppCompatTextView).text = secondary
                    } else {
                        (binding.subtitle as AppCompatTextView).text = null
                    }
                    val iconName = itemStrings[2]
                    // Clearing in Glide first cancels any load still pending from this view's
                    // previous row, so an older image cannot arrive after the drawable is emptied.
                    if (iconName == null) {
                        Glide.with(context).clear(binding.icon as AppCompatImageView)
                        (binding.icon as AppCompatImageView).setImageDrawable(null)
                    }
                    if (iconName != null) {
                        // A name starting with "ic_" is resolved as a drawable resource in the app
                        // package; for example, "ic_physics" becomes the id of the drawable with
                        // that name. getIdentifier returns 0 when there is no such drawable. Any
                        // other non-null string goes to Glide as a load model, such as a URL.
                        if (iconName.startsWith("ic_")) {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            // Night mode picks the error drawable only; no placeholder is set in
                            // this mode. The same night mode test repeats in the non-resource
                            // branch below.
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(context.resources.getIdentifier(iconName, "drawable", context.packageName))
                                    .error(2131231438)
                                    .into(binding.icon as AppCompatImageView)
                            } else {
                                Glide.with(context)
                                    .load(context.resources.getIdentifier(iconName, "drawable", context.packageName))
                                    .error(2131231437)
                                    .into(binding.icon as AppCompatImageView)
                            }
                        } else {
                            val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                            sharedPreferences.edit()
                            if (sharedPreferences.getBoolean("nightmode", false)) {
                                Glide.with(context)
                                    .load(iconName)
                                    .error(2131231438)
                                    .into(binding.icon as AppCompatImageView)
                            } else {
                                Glide.with(context)
                                    .load(iconName)
                                    .error(2131231437)
                                    .into(binding.icon as AppCompatImageView)
                            }
                        }
                    }
                    (binding.actionIcon as AppCompatImageView).setOnClickListener(CategoryClickListener(this, position, 0))
                    (binding.subtitle as AppCompatTextView).setOnClickListener(CategoryClickListener(this, position, 1))
                    (binding.card as CardView).setOnClickListener(CategoryClickListener(this, position, 2))
                } catch (e: Exception) {
                    // A short list, a wrong element type or a cast failure is only logged. The
                    // click listeners are set after all fields, so a row that throws before them
                    // gets no new listeners in this bind.
                    e.printStackTrace()
                }
            }
            // The mode 1 cast holds only for holders made by the mode 1 branch of
            // onCreateViewHolder.
            1 -> {
                val binding = (viewHolder as EbookFileHolder).binding
                // Both branches set both the title color and the card background, so a recycled
                // card never keeps colors from the other theme.
                if (!EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)) {
                    (binding.title as AppCompatTextView).setTextColor(Color.parseColor("#3D4645"))
                    (binding.card as CardView).setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                } else {
                    (binding.title as AppCompatTextView).setTextColor(Color.parseColor("#FFFFFF"))
                    (binding.card as CardView).setCardBackgroundColor(Color.parseColor("#404040"))
                }
                val item = items[position] as EbookFiles
                // A null title leaves the text view as it was; a non-null one is parsed as HTML
                // and keeps its styling spans.
                if (item.titletext != null) {
                    // From API 24 the flagged overload is used, with flags 0 for legacy mode.
                    // Older releases only have the single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        (binding.title as AppCompatTextView).setText(Html.fromHtml(item.titletext, 0))
                    } else {
                        (binding.title as AppCompatTextView).setText(Html.fromHtml(item.titletext))
                    }
                }
                (binding.card as CardView).setOnClickListener(ClickDispatcher(this, position, 8))
            }
            // Only header and message holders are filled; plain holders made for item type 0 get
            // no binding at all. Each part has its own try, so a bad section is logged and
            // skipped.
            2 -> {
                if (viewHolder is HeaderViewHolder) {
                    try {
                        val item = items[position] as IglSubjectTabItemsModel
                        // A blank title, such as "" or "  ", hides the text view with GONE so it
                        // takes no space. Otherwise the view is made visible again, which matters
                        // for recycled holders.
                        if (!item.title.isBlank()) {
                            viewHolder.item.titleText.setVisibility(View.VISIBLE)
                            viewHolder.item.titleText.setText((items[position] as IglSubjectTabItemsModel).title)
                        } else {
                            viewHolder.item.titleText.setVisibility(View.GONE)
                        }
                        // Turning off nested scrolling lets the inner list move with the outer one
                        // instead of taking the scroll gesture itself.
                        viewHolder.item.recyclerView.setNestedScrollingEnabled(false)
                        // This is a vertical, non-reversed layout manager; 1 is the
                        // RecyclerView.VERTICAL constant.
                        viewHolder.item.recyclerView.setLayoutManager(LinearLayoutManager(context, 1, false))
                        // A new nested adapter is built on every bind. When content or its items
                        // are null, an empty list is used and the callback gets code 1 instead of
                        // 0, so the two cases can be told apart.
                        viewHolder.item.recyclerView.setAdapter(
                            (items[position] as IglSubjectTabItemsModel).content?.items?.let {
                                // The inner list reuses this class in mode 3, so each element must
                                // be an IglSubjectTabBlockContentItems.
                                ItemsAdapter(3, SubjectItemCallback(this, 0), context, it)
                            } ?: ItemsAdapter(3, SubjectItemCallback(this, 1), context, ArrayList())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (viewHolder is MessageViewHolder) {
                    try {
                        // This is the same title handling as the header branch; only the nested
                        // adapter differs.
                        val item = items[position] as IglSubjectTabItemsModel
                        if (!item.title.isBlank()) {
                            viewHolder.item.titleText.setVisibility(View.VISIBLE)
                            viewHolder.item.titleText.setText((items[position] as IglSubjectTabItemsModel).title)
                        } else {
                            viewHolder.item.titleText.setVisibility(View.GONE)
                        }
                        viewHolder.item.recyclerView.setNestedScrollingEnabled(false)
                        // The one-argument constructor gives the default vertical, non-reversed
                        // layout.
                        viewHolder.item.recyclerView.setLayoutManager(LinearLayoutManager(context))
                        // SubjectTabAdapter gets callback code 2 for real items and 3 for the
                        // empty fallback.
                        viewHolder.item.recyclerView.setAdapter(
                            (items[position] as IglSubjectTabItemsModel).content?.items?.let {
                                SubjectTabAdapter(context, it, SubjectItemCallback(this, 2))
                            } ?: SubjectTabAdapter(context, ArrayList(), SubjectItemCallback(this, 3))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The mode 3 cast holds only for holders made by the mode 3 branch of
            // onCreateViewHolder.
            3 -> {
                val binding = (viewHolder as RadioViewHolder).item
                try {
                    // This is the index of the last row, which is -1 for an empty list, though no
                    // bind happens then.
                    val itemCount = items.size - 1
                    // Only the last row gets right padding of 16 dp converted to pixels; for
                    // example, a density of 2.75 gives 44 px. setPadding replaces all four sides,
                    // so any padding the layout declares on the container is overwritten with 0,
                    // and the other rows reset to 0.
                    if (position == itemCount) {
                        binding.container.setPadding(
                            0,
                            0,
                            (16 * context.resources.displayMetrics.density).toInt(),
                            (0 * context.resources.displayMetrics.density).toInt()
                        )
                    } else {
                        binding.container.setPadding(
                            0,
                            0,
                            (0 * context.resources.displayMetrics.density).toInt(),
                            (0 * context.resources.displayMetrics.density).toInt()
                        )
                    }
                    val item = items[position] as IglSubjectTabBlockContentItems
                    // A blank hlText hides the info label entirely; otherwise it is shown with its
                    // HTML reduced to plain text.
                    if (!item.hlText.isBlank()) {
                        binding.infoText.visibility = View.VISIBLE
                        // The companion fromHtml returns a String, so tags are removed and their
                        // styling is lost.
                        binding.infoText.setText(fromHtml(item.hlText))
                    } else {
                        binding.infoText.visibility = View.GONE
                    }
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                    // IllegalArgumentException for anything else. The outer catch then skips the
                    // title, icons and click listener of this row. A blank color leaves the
                    // background unchanged.
                    if (!(items[position] as IglSubjectTabBlockContentItems?)!!.hlColor.isBlank()) {
                        binding.infoText.setBackgroundColor(
                            Color.parseColor((items[position] as IglSubjectTabBlockContentItems?)!!.hlColor)
                        )
                    }
                    // The title is always written, as plain text with no visibility toggle.
                    binding.titleText.setText(fromHtml((items[position] as IglSubjectTabBlockContentItems?)!!.title))
                    // The subtitle follows the same blank check as the info label, using GONE.
                    if (!(items[position] as IglSubjectTabBlockContentItems?)!!.subTitle.isBlank()) {
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.setText(fromHtml((items[position] as IglSubjectTabBlockContentItems?)!!.subTitle))
                    } else {
                        binding.subtitleText.visibility = View.GONE
                    }
                    // As in mode 0, an "ic_" prefix means a drawable name resolved through
                    // getDrawableId, and anything else is loaded as given. Here the placeholder
                    // and error drawables are the same, chosen by night mode.
                    if ((items[position] as IglSubjectTabBlockContentItems?)!!.icon.startsWith("ic_")) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(getDrawableId((items[position] as IglSubjectTabBlockContentItems?)!!.icon))
                                .placeholder(2131231329)
                                .error(2131231329)
                                .into(binding.icon)
                        } else {
                            Glide.with(context)
                                .load(getDrawableId((items[position] as IglSubjectTabBlockContentItems?)!!.icon))
                                .placeholder(2131231328)
                                .error(2131231328)
                                .into(binding.icon)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items[position] as IglSubjectTabBlockContentItems?)!!.icon)
                                .placeholder(2131231329)
                                .error(2131231329)
                                .into(binding.icon)
                        } else {
                            Glide.with(context)
                                .load((items[position] as IglSubjectTabBlockContentItems?)!!.icon)
                                .placeholder(2131231328)
                                .error(2131231328)
                                .into(binding.icon)
                        }
                    }
                    // The nav icon fills the second image view by the same rules as the main icon.
                    if ((items[position] as IglSubjectTabBlockContentItems?)!!.navIcon.startsWith("ic_")) {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load(getDrawableId((items[position] as IglSubjectTabBlockContentItems?)!!.navIcon))
                                .placeholder(2131231329)
                                .error(2131231329)
                                .into(binding.secondIcon)
                        } else {
                            Glide.with(context)
                                .load(getDrawableId((items[position] as IglSubjectTabBlockContentItems?)!!.navIcon))
                                .placeholder(2131231328)
                                .error(2131231328)
                                .into(binding.secondIcon)
                        }
                    } else {
                        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                .load((items[position] as IglSubjectTabBlockContentItems?)!!.navIcon)
                                .placeholder(2131231329)
                                .error(2131231329)
                                .into(binding.secondIcon)
                        } else {
                            Glide.with(context)
                                .load((items[position] as IglSubjectTabBlockContentItems?)!!.navIcon)
                                .placeholder(2131231328)
                                .error(2131231328)
                                .into(binding.secondIcon)
                        }
                    }
                    // Code 10 tells this row's clicks apart from the other modes' codes. The
                    // listener is set last, so an exception earlier in this try leaves it unset in
                    // this bind.
                    binding.container.setOnClickListener(ClickDispatcher(this, position, 10))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Feed rows are used for any mode not handled above, including 4. Nothing here is
                // wrapped in a try, so a wrong element type throws out of the bind.
                val binding = (viewHolder as FeedViewHolder).item
                val item = items[position] as FeedModel
                // Each FeedModel field is written only when non-null; a null field leaves the
                // recycled view's previous content.
                if (item.feedTitle != null) {
                    binding.titleText.setText(item.feedTitle)
                }
                val item2 = items[position] as FeedModel
                if (item2.feedDescription != null) {
                    // Here the description keeps its HTML styling, unlike mode 3, which strips the
                    // markup to plain text.
                    if (Build.VERSION.SDK_INT >= 24) {
                        binding.descriptionText.setText(Html.fromHtml(item2.feedDescription, 0))
                    } else {
                        binding.descriptionText.setText(Html.fromHtml(item2.feedDescription))
                    }
                }
                val item3 = items[position] as FeedModel
                if (item3.feedPublishDate != null) {
                    binding.dateText.setText(item3.feedPublishDate)
                }
                val item4 = items[position] as FeedModel
                // Only a placeholder is set here, so a failed load leaves Glide's fallback
                // behavior with no error drawable given.
                if (item4.feedImageUrl != null) {
                    if (EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)) {
                        Glide.with(context).load(item4.feedImageUrl).placeholder(2131231329).into(binding.icon)
                    } else {
                        Glide.with(context).load(item4.feedImageUrl).placeholder(2131231328).into(binding.icon)
                    }
                }
                // Code 11 marks feed row clicks for ClickDispatcher.
                binding.container.setOnClickListener(ClickDispatcher(this, position, 11))
            }
        }
    }

    /**
     * The holder kind depends on the adapter's mode. itemType is consulted only in mode 2, where
     * it comes from getItemViewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        val contextObj = context
        when (viewType) {
            0 -> {
                // With a null parent, the root's layout width and height from the XML are dropped,
                // and RecyclerView assigns its layout manager's default layout params instead.
                val root = LayoutInflater.from(contextObj).inflate(2131558931, null as ViewGroup?, false)
                val card = root as CardView
                // Each required child is looked up by id. A layout without it throws at creation,
                // with a message naming the resource, rather than failing later during a bind.
                val icon = ViewBindings.findChildViewById<View>(root, 2131362926) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362926)}")
                val actionIcon = ViewBindings.findChildViewById<View>(root, 2131362955) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362955)}")
                val title = ViewBindings.findChildViewById<View>(root, 2131364265) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364265)}")
                val subtitle = ViewBindings.findChildViewById<View>(root, 2131364395) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364395)}")
                return CardBindingHolder(AppInstance(card, card, icon, actionIcon, title, subtitle, 10))
            }
            1 -> {
                val root = LayoutInflater.from(contextObj).inflate(2131558958, null as ViewGroup?, false)
                val card = ViewBindings.findChildViewById<View>(root, 2131362440) as CardView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362440)}")
                // This image view is checked only to confirm it exists; the reference is not kept.
                ViewBindings.findChildViewById<View>(root, 2131362910) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362910)}")
                val title = ViewBindings.findChildViewById<View>(root, 2131364319) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364319)}")
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return EbookFileHolder(ActionHolderBinding(root as RelativeLayout, card, title, 23))
            }
            2 -> {
                // Item type 1 builds a header holder, 2 a message holder, and anything else a
                // plain holder. Header and message share one layout and differ only in how they
                // are bound.
                return when (itemType) {
                    1 -> {
                        val binding = RecyclerTitleBinding.inflate(LayoutInflater.from(contextObj))
                        // The binding is attached after construction through apply, because the
                        // holder's item property is what onBindViewHolder reads.
                        HeaderViewHolder(binding.root).apply { item = binding }
                    }
                    2 -> {
                        val binding = RecyclerTitleBinding.inflate(LayoutInflater.from(contextObj))
                        MessageViewHolder(binding.root).apply { item = binding }
                    }
                    else -> {
                        val binding = PlainItemBinding.inflate(LayoutInflater.from(contextObj))
                        // These holders are never filled by onBindViewHolder, so they show the
                        // layout's static content.
                        SimpleViewHolder(binding.root as ConstraintLayout)
                    }
                }
            }
            3 -> {
                val root = LayoutInflater.from(contextObj).inflate(2131558891, null as ViewGroup?, false)
                val icon = ViewBindings.findChildViewById<View>(root, 2131362788) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362788)}")
                val secondIcon = ViewBindings.findChildViewById<View>(root, 2131362883) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362883)}")
                // These RelativeLayouts are only checked for presence; none is passed into the
                // binding.
                ViewBindings.findChildViewById<View>(root, 2131363567) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131363567)}")
                ViewBindings.findChildViewById<View>(root, 2131363635) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131363635)}")
                val container = root as RelativeLayout
                ViewBindings.findChildViewById<View>(root, 2131363694) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131363694)}")
                val infoText = ViewBindings.findChildViewById<View>(root, 2131364425) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364425)}")
                val subtitleText = ViewBindings.findChildViewById<View>(root, 2131364426) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364426)}")
                val titleText = ViewBindings.findChildViewById<View>(root, 2131364427) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364427)}")
                // The root container is passed in two positions, so one view serves both roles in
                // the binding.
                val binding = TripleTextBinding(container, icon, secondIcon, container, infoText, subtitleText, titleText, 1)
                return RadioViewHolder(container).apply {
                    item = binding
                }
            }
            else -> {
                // The feed layout's root must be a RelativeLayout, since it becomes both the
                // container and the click target.
                val root = LayoutInflater.from(contextObj).inflate(2131558907, null as ViewGroup?, false)
                val icon = ViewBindings.findChildViewById<View>(root, 2131362924) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131362924)}")
                ViewBindings.findChildViewById<View>(root, 2131363587) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131363587)}")
                val container = root as RelativeLayout
                val dateText = ViewBindings.findChildViewById<View>(root, 2131364235) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364235)}")
                val descriptionText = ViewBindings.findChildViewById<View>(root, 2131364412) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364412)}")
                val titleText = ViewBindings.findChildViewById<View>(root, 2131364441) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(2131364441)}")
                return FeedViewHolder(TripleLabelBinding(container, icon, container, dateText, descriptionText, titleText, 0))
            }
        }
    }

    /**
     * This looks up a drawable by name in the app's own package. It returns 0 when no drawable
     * with that name exists, so a misspelled "ic_" name loads id 0.
     */
    fun getDrawableId(iconName: String): Int =
        context.resources.getIdentifier(iconName, "drawable", context.packageName)

    companion object {
        // JvmStatic lets Java code call ItemsAdapter.fromHtml without going through the companion.
        @JvmStatic
        fun fromHtml(html: String): String =
            if (Build.VERSION.SDK_INT >= 24) {
                // This returns plain text: tags are removed and entities decoded. For example,
                // "<b>Unit 1</b> &amp; 2" becomes "Unit 1 & 2".
                Html.fromHtml(html, 0).toString()
            } else {
                Html.fromHtml(html).toString()
            }
    }
}
