/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor. Chat rows show a coloured
 * letter icon next to a name and HTML message styled in one span. Zone rows show a Glide-loaded
 * image for each entry of homeTabModel.itemList. Each constructor initializes only the lateinit
 * fields its own mode reads, so reading chat fields in zone mode, or the reverse, throws
 * UninitializedPropertyAccessException. getItemCount, onCreateViewHolder and onBindViewHolder all
 * switch on mode. Night mode is read from the LoginPref preferences on every bind, so a change
 * takes effect as rows are rebound.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.binding.ImageItemBinding
import app.dashboard.ZoneModelCallback
import app.home4.HomeTabItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.views.MaterialLetterIcon
import media.HtmlTextParser
import kotlin.math.abs

/**
 * Shows either player chat messages or the items of a home tab zone.
 */
class PlayerChatAndZoneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    companion object {
        private const val MODE_CHAT = 0
        private const val MODE_ZONE = 1
    }

    /**
     * Regular and semibold faces for the chat span. Only the chat constructor loads them.
     */
    lateinit var tfBook: Typeface
    lateinit var tfBold: Typeface
    /**
     * Chat letter-icon palette, indexed by the letter's hash. It is set only in chat mode.
     */
    lateinit var colorPickerOptions: IntArray
    val context: Context

    val mode: Int
    lateinit var chatList: ArrayList<PlayerChatMessageItem>
    lateinit var fragmentName: String
    var callback: ZoneModelCallback? = null
    lateinit var homeTabModel: HomeTabModel
    /**
     * Zone-mode request options, applied to each Glide load before that load's own transform.
     */
    lateinit var options: RequestOptions

    constructor(
        context: Context,
        homeTabModel: HomeTabModel,
        zoneHeading: String,
        fragmentName: String,
        callback: ZoneModelCallback?
    ) : super() {
        mode = MODE_ZONE
        this.context = context
        this.homeTabModel = homeTabModel
        this.fragmentName = fragmentName
        this.callback = callback
        val centerCropped = RequestOptions().centerCrop()
        // This cast only works if centerCrop() returns a RequestOptions. Any other type throws
        // ClassCastException while the adapter is being built.
        options = centerCropped as RequestOptions
    }

    constructor(context: Context, chatList: ArrayList<PlayerChatMessageItem>) : super() {
        mode = MODE_CHAT
        this.context = context
        this.chatList = chatList
        val res: Resources = context.resources
        // A zero-length palette would make the modulo in onBindViewHolder throw
        // ArithmeticException, which that method's outer catch logs.
        colorPickerOptions = res.getIntArray(R.array.color_picker_colors)
        // Fonts are read from assets once per adapter. A missing asset makes createFromAsset throw
        // while the adapter is being built.
        tfBook = Typeface.createFromAsset(
            context.assets,
            "fonts/SF-UI-Display_Regular_Cyrillic.otf"
        )
        tfBold = Typeface.createFromAsset(
            context.assets,
            "fonts/SF_UI_Display_Semibold_Cyrillic.otf"
        )
    }

    override fun getItemCount(): Int {
        when (mode) {
            MODE_CHAT -> {
                return if (!chatList.isEmpty()) {
                    chatList.size
                } else {
                    0
                }
            }
            else -> {
                // A null or empty itemList counts as 0 rows, so zone mode shows nothing until the
                // model has items.
                val itemList = homeTabModel.itemList
                return if (itemList != null && !itemList.isEmpty()) {
                    homeTabModel.itemList?.size!!
                } else {
                    0
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            MODE_CHAT -> {
                val holderBase: ChatViewHolder = holder as ChatViewHolder
                val chatText: TextView = holderBase.chatText
                val letterIcon: MaterialLetterIcon = holderBase.letterIcon
                val fallbackText: TextView = holderBase.fallbackText
                try {
                    val letter: String
                    // A null or blank name gets the letter "O". Otherwise the first character is
                    // used, so "kb" gives "k".
                    if (chatList[position]!!.name.isNullOrBlank()) {
                        letter = "O"
                    } else {
                        letter = chatList[position]!!.name.substring(0, 1)
                    }
                    // The same letter always gets the same colour. For "A", hashCode is 65, so
                    // with 10 colours it takes index 5.
                    val color: Int = colorPickerOptions[abs(letter.hashCode()) % colorPickerOptions.size]

                    letterIcon.setShapeColor(color)
                    letterIcon.setLetter(letter)

                    try {
                        // Hidden first because a recycled row may still show it after an earlier
                        // bind fell back.
                        fallbackText.visibility = View.GONE
                        val name: String? = chatList[position]!!.name
                        val message: CharSequence

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            message = HtmlTextParser.fromHtmlText(chatList[position]!!.message)
                        } else {
                            message = Html.fromHtml(chatList[position]!!.message)
                        }
                        // Concatenation keeps only the message's plain text, so its HTML spans are
                        // dropped. A null name becomes the text "null", and the name!! below then
                        // throws into the fallback.
                        val span: SpannableString = SpannableString(name + ":  " + message)
                        // The ranges cover the whole text. For name "kb" and message "hi", "kb:
                        // hi" has 7 characters: bold on 0 to 2 and regular on 2 to 7.
                        span.setSpan(CustomTypefaceSpan(tfBold), 0, name!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // the extra 3 characters are the ":  " separator
                        span.setSpan(
                            CustomTypefaceSpan(tfBook),
                            name.length,
                            name.length + message.length + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // The name is coloured op_text_header in day mode and white in night mode.
                        if (!context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                .getBoolean("nightmode", false)
                        ) {
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.op_text_header)),
                                0,
                                name.length,
                                0
                            )
                        } else {
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                                0,
                                name.length,
                                0
                            )
                        }
                        // The preference is read again here. The message range, separator
                        // included, gets op_text_label by day and optLightBorder by night.
                        if (!context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                .getBoolean("nightmode", false)
                        ) {
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.op_text_label)),
                                name.length,
                                name.length + message.length + 3,
                                0
                            )
                        } else {
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.optLightBorder)),
                                name.length,
                                name.length + message.length + 3,
                                0
                            )
                        }

                        chatText.text = span
                    } catch (ex: Exception) {
                        // On failure the name and message are shown apart: the name goes in
                        // chatText, and the parsed message goes in fallbackText, which is made
                        // visible.
                        ex.printStackTrace()
                        fallbackText.visibility = View.VISIBLE
                        chatText.text = chatList[position]!!.name
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fallbackText.text = HtmlTextParser.fromHtmlText(chatList[position]!!.message)
                        } else {
                            fallbackText.text = Html.fromHtml(chatList[position]!!.message)
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures before the span work, such as an index out of range, and
                    // anything thrown inside the fallback block itself.
                    e.printStackTrace()
                }
            }
            else -> {
                // Cast outside any try, so a holder of the wrong type throws out of the method.
                val holderBase: HomeTabItemViewHolder = holder as HomeTabItemViewHolder
                val itemList: List<HomeTabItemData?>?
                try {
                    // If reading the list fails, the method returns before the click listener is
                    // set.
                    itemList = homeTabModel.itemList
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val binding: ImageItemBinding = holderBase.binding
                // Missing item data only skips the image; the click listener is still set.
                run loadImage@{
                    try {
                        if (itemList == null) {
                            return@loadImage
                        }
                        // A null item or image skips only this block. An index beyond the list
                        // throws into the outer catch, which returns.
                        val data: HomeTabItemData = itemList.get(position) ?: return@loadImage
                        val image: String = data.image ?: return@loadImage
                        val nightMode: Boolean = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            .getBoolean("nightmode", false)
                        try {
                            if (nightMode) {
                                // The placeholder follows night mode. Each load crops to the view
                                // and rounds the corners with a 10-pixel radius.
                                Glide.with(context)
                                    .load(image)
                                    .placeholder(R.drawable.holder_icon_night)
                                    .apply(options)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10)
                                    )
                                    .into(binding.imageView!!)
                            } else {
                                Glide.with(context)
                                    .load(image)
                                    .placeholder(R.drawable.holder_icon_day)
                                    .apply(options)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(10)
                                    )
                                    .into(binding.imageView!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Unlike return@loadImage, a plain return leaves onBindViewHolder
                            // because run is inline. A failed load therefore also skips the click
                            // listener.
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                try {
                    // The dispatcher holds this adapter and the position as of this bind. A null
                    // imageView throws here and is only logged.
                    binding.imageView!!.setOnClickListener(
                        ClickDispatcher(
                            this,
                            position,
                            25
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            MODE_CHAT -> {
                // Chat rows inflate against parent and its context. Zone rows below use the
                // adapter's context with no parent.
                val v: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.register_chat_send, parent, false)
                val vh: ChatViewHolder = ChatViewHolder(v)

                vh.chatText = v.findViewById<View>(R.id.chat_detail) as TextView
                vh.fallbackText = v.findViewById<View>(R.id.fallBackText) as TextView
                vh.letterIcon = v.findViewById<View>(R.id.letterIcon) as MaterialLetterIcon
                return vh
            }
            else -> {
                // With no parent, the root's layout_ attributes are not resolved against the
                // RecyclerView.
                val view: View = LayoutInflater.from(context).inflate(R.layout.home_page_items, null, false)
                val imageView: AppCompatImageView? =
                    ViewBindings.findChildViewById<View>(view, R.id.imageView) as AppCompatImageView?
                if (imageView == null) {
                    // imageView is the only required view. The resource name makes the missing ID
                    // readable in the exception.
                    val name: String = view.getResources().getResourceName(R.id.imageView)
                    throw NullPointerException("Missing required view with ID: " + name)
                }
                val binding: ImageItemBinding = ImageItemBinding(view as RelativeLayout, imageView, 1)
                return HomeTabItemViewHolder(binding)
            }
        }
    }
}
