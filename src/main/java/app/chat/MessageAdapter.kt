/*
 * Shows a chat's messages in a RecyclerView, with an optional leading row that asks to load
 * earlier messages. When hasHeader is set, each adapter position maps to a list index by
 * subtracting one. getItemViewType picks type 1 for the user's own messages, 2 for others'
 * messages and 3 for the leading row, and onCreateViewHolder inflates a matching layout after
 * checking that its required child views exist. onBindViewHolder fills in date headers, a fading
 * highlight, HTML text, attachment previews and quoted replies, and sends taps to listener with
 * flags that say which area was hit. updateHeader and refreshHighlight change the shared hasHeader
 * and highlightPosition state, then notify the adapter so the affected rows are bound again.
 */
package app.chat

import app.analytics.viewholders.ViewHolderWrapper
import app.binding.MessageBindingD
import app.binding.MessageBindingE
import app.layouts.SpacerBinding
import provider.AppContextProvider
import bindings.DataSourceFactory
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import `in`.quaralix.prep.views.MaterialLetterIcon
import viewholder.BindingHolderC
import viewholder.BindingHolderD
import viewholder.BindingHolderE
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * The listener receives the tapped message, the clicked view, the list index (not the adapter
 * position) and three flags. The first flag is true for attachment taps, the second for taps on
 * the load-previous row, and the third for taps on a quoted reply.
 */
class MessageAdapter(
    val context: Context,
    messageList: List<MessageModel?>,
    val listener: ((MessageModel, View, Int, Boolean, Boolean, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter only reads this list. getItemViewType dereferences each entry with !!, so every
     * entry the RecyclerView asks about must be non-null.
     */
    val messageList: List<MessageModel?> = messageList
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When true, adapter position 0 is the load-previous row and every message sits one position
     * later. updateHeader changes it and notifies the adapter; assigning it directly skips that
     * notification.
     */
    var hasHeader = false
    /**
     * A list index, not an adapter position, of the message to flash; -1 means none.
     * onBindViewHolder compares it with the list index, and refreshHighlight adds one to it when
     * the header row exists.
     */
    var highlightPosition = -1

    /** Redraws the highlighted row so its highlight animation runs. */
    fun refreshHighlight() {
        // Example: with a header and highlightPosition 4, adapter position 5 is bound again, which
        // is the row that shows list index 4.
        if (highlightPosition != -1) notifyItemChanged(if (hasHeader) highlightPosition + 1 else highlightPosition)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows even when hasHeader is true, so the load-previous row only
        // appears alongside messages. Otherwise the header adds one row: 5 messages with a header
        // give 6 rows.
        return if (this.messageList.isEmpty()) {
            0
        } else if (hasHeader) this.messageList.size + 1 else this.messageList.size
    }

    /**
     * Example: with a header, position 0 returns 3 and position 3 reads messageList[2]. A message
     * whose self is 1 gets type 1, and any other value of self gets type 2.
     */
    override fun getItemViewType(i: Int): Int {
        var i = i
        if (hasHeader) {
            if (i == 0) {
                return 3
            }
            i--
        }
        return if (this.messageList[i]!!.self == 1) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // Type 1 inflates the own-message layout into a MessageBindingE. Before each lookup the
        // view id is stored in id, so if a required child is missing, the exception below names
        // exactly that id.
        if (i == 1) {
            val view = LayoutInflater.from(context).inflate(2131558872, null, false)
            var id = 2131362682
            // The labelled run block works as an early exit: return@missing skips the successful
            // return and falls through to the throw after the block.
            run missing@{
                val frameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@missing
                id = 2131362938
                val firstImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131362957
                val secondImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363000
                val thirdImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363001
                val fourthImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363571
                val firstLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131363591
                // Some children are only checked for presence and are not kept in the binding; a
                // missing one still makes creation fail.
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@missing
                id = 2131363662
                val secondLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131363681
                if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@missing
                id = 2131363702
                val thirdLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131364233
                val firstText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364380
                val secondText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364381
                val thirdText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364432
                val fourthText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364459
                val fifthText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364553
                val highlightView = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
                // The root is cast to RelativeLayout, so the inflated layout's root must be that
                // type or the cast throws.
                val messageBindingE = MessageBindingE(
                    view as RelativeLayout,
                    frameLayout,
                    firstImage,
                    secondImage,
                    thirdImage,
                    fourthImage,
                    firstLayout,
                    secondLayout,
                    thirdLayout,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    fifthText,
                    highlightView
                )
                return BindingHolderE(messageBindingE)
            }
            // Reached only when a lookup returned null. getResourceName turns the last stored id
            // into its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Type 2 builds a MessageBindingD for other users' messages. Compared with type 1 it adds
        // the letter icon and the username text and checks one more child, and it has no frame
        // layout.
        if (i == 2) {
            val view = LayoutInflater.from(context).inflate(2131558871, null, false)
            var id = 2131362938
            run missing@{
                val firstImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131362957
                val secondImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363000
                val thirdImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363001
                val fourthImage = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@missing
                id = 2131363195
                val letterIcon = ViewBindings.findChildViewById<View>(view, id) as MaterialLetterIcon? ?: return@missing
                id = 2131363571
                val firstLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131363591
                if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@missing
                id = 2131363635
                if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@missing
                id = 2131363662
                val secondLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131363681
                if (ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? == null) return@missing
                id = 2131363702
                val thirdLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@missing
                id = 2131364233
                val firstText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364380
                val secondText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364381
                val thirdText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364432
                val fourthText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364458
                val usernameText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364459
                val fifthText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@missing
                id = 2131364553
                val highlightView = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
                val messageBindingD = MessageBindingD(
                    view as RelativeLayout,
                    firstImage,
                    secondImage,
                    thirdImage,
                    fourthImage,
                    letterIcon,
                    firstLayout,
                    secondLayout,
                    thirdLayout,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    usernameText,
                    fifthText,
                    highlightView
                )
                return BindingHolderD(messageBindingD)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Type 3 is the load-previous row. Four children are required, but only the LinearLayout
        // is passed on; it becomes the tap target set in onBindViewHolder.
        if (i == 3) {
            val view = LayoutInflater.from(context).inflate(2131558873, null, false)
            var id = 2131362428
            run missing@{
                if (ViewBindings.findChildViewById<View>(view, id) as CardView? == null) return@missing
                id = 2131362965
                if (ViewBindings.findChildViewById<View>(view, id) as ImageView? == null) return@missing
                id = 2131363072
                val layout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@missing
                id = 2131364399
                if (ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? == null) return@missing
                val dataSourceFactory = DataSourceFactory(view as RelativeLayout, 6, layout)
                return BindingHolderC(dataSourceFactory)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Any view type other than 1, 2 or 3 gets a spacer row wrapped in ViewHolderWrapper.
        val spacerBinding = SpacerBinding.inflate(LayoutInflater.from(context))
        return ViewHolderWrapper(spacerBinding.root as LinearLayout)
    }

    // Reads the night mode flag from the login preferences.
    private fun isNightMode(context: Context): Boolean {
        // Mode 0 is Context.MODE_PRIVATE. The flag is read again on every call, so each image load
        // below looks up the preferences anew.
        val sharedPreferences = context.getSharedPreferences("LoginPref", 0)
        sharedPreferences.edit()
        // A missing key counts as day mode.
        return sharedPreferences.getBoolean("nightmode", false)
    }

    override fun onBindViewHolder(
        recyclerViewHolderBase: RecyclerView.ViewHolder,
        i: Int
    ) {
        // The adapter position becomes a list index. With a header, both position 0 and position 1
        // map to index 0, so the load-previous row binds against the first message.
        var i = i
        if (hasHeader) {
            i = if (i == 0) 0 else {
                i - 1
            }
        }
        // An index out of range is logged and the bind is skipped. A null entry also returns
        // early, which leaves the holder's views as they were from any earlier bind.
        val messageModel = try {
            messageList[i]
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } ?: return

        // Own messages. All binding runs inside one try, so an exception partway through is
        // logged, and the rest of the row, including the click listeners, keeps whatever it showed
        // before.
        if (recyclerViewHolderBase is BindingHolderE) {
            try {
                val binding = recyclerViewHolderBase.binding
                // The first message with no header row takes the else branch. In every other case
                // the date is compared with the previous entry; with a header, index 0 is compared
                // with null, so its date header shows whenever aggcreated is set.
                if (i != 0 || hasHeader) {
                    // The date header is hidden when the previous message has the same date.
                    val previousDate = if (i == 0) null else messageList[i - 1]!!.aggcreated
                    // Example: entries dated A, A, B show the date header on the first and third
                    // rows only.
                    if (messageModel.aggcreated == previousDate) {
                        binding.headerLayout.visibility = View.GONE
                    } else {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.headerText.text = messageModel.aggcreated
                    }
                } else {
                    binding.headerLayout.visibility = View.VISIBLE
                    val marginLayoutParams =
                        binding.headerLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // This is 15 dp converted to pixels; with a density of 2.0, the top and bottom
                    // margins are each 30 px.
                    val margin = (15 * context.resources.displayMetrics.density).toInt()
                    marginLayoutParams.setMargins(0, margin, 0, margin)
                    binding.headerText.text = messageModel.aggcreated
                }
                // The highlighted row fades the highlight view from fully opaque to transparent
                // over 2.5 seconds, then hides it. Rows that are not highlighted hide it at once,
                // so a recycled view does not keep an earlier highlight.
                if (highlightPosition != -1 && highlightPosition == i) {
                    binding.highlightView.visibility = View.VISIBLE
                    val animator = ObjectAnimator.ofFloat(
                        binding.highlightView,
                        "alpha",
                        *floatArrayOf(1.0f, 0.0f)
                    )
                    animator.duration = 2500L
                    animator.start()
                    // The listener is added just after start and still fires, because the end
                    // event only comes after the 2500 ms run.
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.highlightView.visibility = View.GONE
                        }
                    })
                } else {
                    binding.highlightView.visibility = View.GONE
                }
                // The created text is shown as given, with no formatting; null or blank hides the
                // time view.
                val created = messageModel.created
                if (created != null && !created.isBlank()) {
                    binding.timeText.visibility = View.VISIBLE
                    binding.timeText.text = messageModel.created
                } else {
                    binding.timeText.visibility = View.GONE
                }
                val content = messageModel.content
                if (content != null && !content.isBlank()) {
                    binding.contentText.visibility = View.VISIBLE
                    // EmojiCompat processes the text first, and the result is turned into a
                    // String. Newlines then become <br>, because HTML parsing would otherwise fold
                    // them into spaces.
                    val html = (java.lang.String.valueOf(
                            EmojiCompat.get().process(content)
                        )).replace("\n", "<br>")
                    binding.contentText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // LinkMovementMethod lets taps on links parsed from the HTML open them.
                    binding.contentText.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.contentText.visibility = View.GONE
                }

                val acontent = messageModel.acontent
                // An attachment shows only when acontent is non-empty and the entries at index 1
                // and index 2 are both non-empty strings. Index 1 is given to Glide as the image
                // source, and index 2 is compared with "pdf".
                if (acontent == null || acontent.isEmpty() ||
                    acontent[1].toString().length <= 0 || acontent[2].toString().length <= 0) {
                    binding.attachmentLayout.visibility = View.GONE
                } else {
                    binding.attachmentLayout.visibility = View.VISIBLE
                    // A PDF attachment shows a drawable found by name at run time, using the night
                    // variant when the login preferences say so. Any other type loads the entry at
                    // index 1 into the first image view and hides the second.
                    if (acontent[2].toString() == "pdf") {
                        binding.attachmentImageFirst.visibility = View.GONE
                        binding.attachmentImageSecond.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(
                                if (isNightMode(context)) context.resources.getIdentifier(
                                    "pdf_large_night",
                                    "drawable",
                                    context.packageName
                                ) else context.resources.getIdentifier(
                                    "pdf_large",
                                    "drawable",
                                    context.packageName
                                )
                            )
                            .placeholder(if (isNightMode(context)) 2131231438 else 2131231437)
                            .into(binding.attachmentImageSecond)
                    } else {
                        binding.attachmentImageFirst.visibility = View.VISIBLE
                        binding.attachmentImageSecond.visibility = View.GONE
                        Glide.with(context)
                            .load(acontent[1].toString())
                            .placeholder(if (isNightMode(AppContextProvider.getContext())) 2131231438 else 2131231437)
                            .into(binding.attachmentImageFirst)
                    }
                }
                // A quoted reply shows only when replyof exists and has a non-null id. Its author
                // reads "You" when the quoted message's self is 1, and the author line hides when
                // the quoted username is blank.
                if (messageModel.replyof == null || messageModel.replyof!!.id == null) {
                    binding.replyLayout.visibility = View.GONE
                } else {
                    binding.replyLayout.visibility = View.VISIBLE
                    val replyUsername = messageModel.replyof!!.username
                    if (replyUsername != null && !replyUsername.isBlank()) {
                        if (messageModel.replyof!!.self != 1) {
                            binding.replyAuthorText.text = messageModel.replyof!!.username
                        } else {
                            binding.replyAuthorText.text = "You"
                        }
                        binding.replyAuthorText.visibility = View.VISIBLE
                    } else {
                        binding.replyAuthorText.visibility = View.GONE
                    }
                    val replyContent = messageModel.replyof!!.content
                    if (replyContent != null && !replyContent.isBlank()) {
                        val html = (java.lang.String.valueOf(
                                EmojiCompat.get().process(replyContent)
                            )).replace("\n", "<br>")
                        binding.replyMessageText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        binding.replyMessageText.movementMethod = LinkMovementMethod.getInstance()
                        binding.replyMessageText.visibility = View.VISIBLE
                    } else {
                        binding.replyMessageText.visibility = View.GONE
                    }
                    // The quoted attachment follows the same rule as the message's own attachment,
                    // but it uses a single image view for both the PDF drawable and a loaded
                    // image.
                    val replyAcontent = messageModel.replyof!!.acontent
                    if (replyAcontent != null && !replyAcontent.isEmpty() &&
                        replyAcontent[1].toString().length > 0 && replyAcontent[2].toString().length > 0) {
                        binding.replyDiscussionImage.visibility = View.VISIBLE
                        if (replyAcontent[2].toString() == "pdf") {
                            Glide.with(context)
                                .load(
                                    if (isNightMode(context)) context.resources.getIdentifier(
                                        "pdf_large_night",
                                        "drawable",
                                        context.packageName
                                    ) else context.resources.getIdentifier(
                                        "pdf_large",
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(if (isNightMode(context)) 2131231438 else 2131231437)
                                .into(binding.replyDiscussionImage)
                        } else {
                            Glide.with(context)
                                .load(replyAcontent[1].toString())
                                .placeholder(if (isNightMode(AppContextProvider.getContext())) 2131231438 else 2131231437)
                                .into(binding.replyDiscussionImage)
                        }
                    } else {
                        binding.replyDiscussionImage.visibility = View.GONE
                    }
                }

                // Three tap targets share the listener, and each closure captures this bind's
                // message and list index. A plain tap sends all flags false, an attachment tap
                // sets the first flag, and a reply tap sets the third.
                binding.container.setOnClickListener { listener?.invoke(messageModel, it, i, false, false, false) }
                binding.attachmentLayout.setOnClickListener { listener?.invoke(messageModel, it, i, true, false, false) }
                binding.replyLayout.setOnClickListener { listener?.invoke(messageModel, it, i, false, false, true) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (recyclerViewHolderBase is BindingHolderD) {
            // Other users' messages go through the same steps as own messages, plus a username
            // line and a letter avatar.
            try {
                val binding = recyclerViewHolderBase.binding
                if (i != 0 || hasHeader) {
                    // The date header is hidden when the previous message has the same date.
                    val previousDate = if (i == 0) null else messageList[i - 1]!!.aggcreated
                    if (messageModel.aggcreated != previousDate) {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.headerText.text = messageModel.aggcreated
                    } else {
                        binding.headerLayout.visibility = View.GONE
                    }
                } else {
                    binding.headerLayout.visibility = View.VISIBLE
                    val marginLayoutParams =
                        binding.headerLayout.layoutParams as ViewGroup.MarginLayoutParams
                    val margin = (15 * context.resources.displayMetrics.density).toInt()
                    marginLayoutParams.setMargins(0, margin, 0, margin)
                    binding.headerText.text = messageModel.aggcreated
                }
                if (highlightPosition != -1 && highlightPosition == i) {
                    binding.highlightView.visibility = View.VISIBLE
                    val animator = ObjectAnimator.ofFloat(
                        binding.highlightView,
                        "alpha",
                        *floatArrayOf(1.0f, 0.0f)
                    )
                    animator.duration = 2500L
                    animator.start()
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.highlightView.visibility = View.GONE
                        }
                    })
                } else {
                    binding.highlightView.visibility = View.GONE
                }
                val created = messageModel.created
                if (created != null && !created.isBlank()) {
                    binding.timeText.visibility = View.VISIBLE
                    binding.timeText.text = messageModel.created
                } else {
                    binding.timeText.visibility = View.GONE
                }
                // A username shows as "You" when self is 1; otherwise the stored name is shown.
                val username = messageModel.username
                if (username != null && !username.isBlank()) {
                    binding.usernameText.visibility = View.VISIBLE
                    if (messageModel.self == 1) {
                        binding.usernameText.text = "You"
                    } else {
                        binding.usernameText.text = messageModel.username
                    }
                    // The avatar letter is the first character of the username, upper-cased in the
                    // default locale, even when the label reads "You"; for example, "zeta" gives
                    // "Z". With no username, the avatar shows "O" on a different colour resource.
                    val letter = messageModel.username!!.substring(0, 1).uppercase(Locale.getDefault())
                    binding.attachmentLayout.setShapeColor(context.resources.getColor(2131099762))
                    binding.attachmentLayout.setLetter(letter)
                } else {
                    binding.usernameText.visibility = View.GONE
                    binding.attachmentLayout.setShapeColor(context.resources.getColor(2131099776))
                    binding.attachmentLayout.setLetter("O")
                }
                val content = messageModel.content
                if (content != null && !content.isBlank()) {
                    val html: String =
                        (java.lang.String.valueOf(
                                EmojiCompat.get().process(content)
                            )).replace("\n", "<br>")
                    binding.contentText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.contentText.movementMethod = LinkMovementMethod.getInstance()
                    binding.contentText.visibility = View.VISIBLE
                } else {
                    binding.contentText.visibility = View.GONE
                }
                // Here the attachment preview lives in imageLayout, with imageFirst for loaded
                // images and imageSecond for the PDF drawable.
                val acontent = messageModel.acontent
                if (acontent == null || acontent.isEmpty() ||
                    acontent[1].toString().length <= 0 || acontent[2].toString().length <= 0) {
                    binding.imageLayout.visibility = View.GONE
                } else {
                    binding.imageLayout.visibility = View.VISIBLE
                    if (acontent[2].toString() == "pdf") {
                        binding.imageFirst.visibility = View.GONE
                        binding.imageSecond.visibility = View.VISIBLE
                        Glide.with(context)
                            .load(
                                if (isNightMode(context)) context.resources.getIdentifier(
                                    "pdf_large_night",
                                    "drawable",
                                    context.packageName
                                ) else context.resources.getIdentifier(
                                    "pdf_large",
                                    "drawable",
                                    context.packageName
                                )
                            )
                            .placeholder(if (isNightMode(context)) 2131231438 else 2131231437)
                            .into(binding.imageSecond)
                    } else {
                        binding.imageFirst.visibility = View.VISIBLE
                        binding.imageSecond.visibility = View.GONE
                        Glide.with(context)
                            .load(acontent[1].toString())
                            .placeholder(if (isNightMode(AppContextProvider.getContext())) 2131231438 else 2131231437)
                            .into(binding.imageFirst)
                    }
                }
                // The quoted reply uses the same rules as in the own-message branch: an id is
                // required, "You" is shown for self 1, and blank parts are hidden.
                if (messageModel.replyof == null || messageModel.replyof!!.id == null) {
                    binding.replyLayout.visibility = View.GONE
                } else {
                    binding.replyLayout.visibility = View.VISIBLE
                    val replyUsername = messageModel.replyof!!.username
                    if (replyUsername != null && !replyUsername.isBlank()) {
                        if (messageModel.replyof!!.self != 1) {
                            binding.replyAuthorText.text = messageModel.replyof!!.username
                        } else {
                            binding.replyAuthorText.text = "You"
                        }
                        binding.replyAuthorText.visibility = View.VISIBLE
                    } else {
                        binding.replyAuthorText.visibility = View.GONE
                    }
                    val replyContent = messageModel.replyof!!.content
                    if (replyContent != null && !replyContent.isBlank()) {
                        val html = (java.lang.String.valueOf(
                                EmojiCompat.get().process(replyContent)
                            )).replace("\n", "<br>")
                        binding.replyMessageText.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        binding.replyMessageText.visibility = View.VISIBLE
                    } else {
                        binding.replyMessageText.visibility = View.GONE
                    }
                    val replyAcontent = messageModel.replyof!!.acontent
                    if (replyAcontent != null && !replyAcontent.isEmpty() &&
                        replyAcontent[1].toString().length > 0 && replyAcontent[2].toString().length > 0) {
                        binding.replyDiscussionImage.visibility = View.VISIBLE
                        if (replyAcontent[2].toString() == "pdf") {
                            Glide.with(context)
                                .load(
                                    if (isNightMode(context)) context.resources.getIdentifier(
                                        "pdf_large_night",
                                        "drawable",
                                        context.packageName
                                    ) else context.resources.getIdentifier(
                                        "pdf_large",
                                        "drawable",
                                        context.packageName
                                    )
                                )
                                .placeholder(if (isNightMode(context)) 2131231438 else 2131231437)
                                .into(binding.replyDiscussionImage)
                        } else {
                            Glide.with(context)
                                .load(replyAcontent[1].toString())
                                .placeholder(if (isNightMode(AppContextProvider.getContext())) 2131231438 else 2131231437)
                                .into(binding.replyDiscussionImage)
                        }
                    } else {
                        binding.replyDiscussionImage.visibility = View.GONE
                    }
                }

                // For these rows the plain tap target is clickView, not the container; the
                // attachment and reply flags match the own-message branch.
                binding.clickView.setOnClickListener { listener?.invoke(messageModel, it, i, false, false, false) }
                binding.imageLayout.setOnClickListener { listener?.invoke(messageModel, it, i, true, false, false) }
                binding.replyLayout.setOnClickListener { listener?.invoke(messageModel, it, i, false, false, true) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (recyclerViewHolderBase is BindingHolderC) {
            try {
                // The load-previous row reports taps with the second flag set. The message passed
                // is messageList[0], because position 0 maps to index 0.
                recyclerViewHolderBase.binding.layout
                    .setOnClickListener { listener?.invoke(messageModel, it, i, false, true, false) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * There are four cases. With no header and i equal to 1, row 0 is inserted; with a header and
     * i equal to 1, row 0 is kept and bound again; with a header and any other value, row 0 is
     * removed; with no header and any other value, nothing happens. Example: calling with 1 twice
     * inserts once, then rebinds.
     */
    fun updateHeader(i: Int) {
        if (!hasHeader) {
            if (i == 1) {
                hasHeader = true
                // The flag is set before notifying, so getItemCount already counts the new row
                // when the RecyclerView handles the insert.
                notifyItemInserted(0)
            }
        } else if (i == 1) {
            hasHeader = true
            notifyItemChanged(0)
        } else {
            hasHeader = false
            // Clearing the flag first makes the count drop by one to match the removal.
            notifyItemRemoved(0)
        }
    }

    /** The server's loadprevious flag: 1 shows the "load previous" header row. */
    fun setLoadPrevious(loadPrevious: Int) = updateHeader(loadPrevious)
}
