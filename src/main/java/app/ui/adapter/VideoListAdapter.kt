/*
 * Shows a list whose row 0 is a channel header (round image, name, HTML description and a pulsing
 * live button) and whose other rows are videos with thumbnail, title, channel, duration and
 * publish time. The header fields (animating, subtitle, imageUrl, channelName) are read only in
 * onBindViewHolder, so a change shows once the header row is bound again. Each bind also reads a
 * night-mode flag from shared preferences to pick light or dark colors. Row i shows videos[i - 1],
 * and every tap is passed as a code to the private resultCallBack extension, which turns it into
 * onIndexChanged or onResult on the listener.
 */
package app.ui.adapter

import android.view.ViewGroup
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import androidx.core.text.HtmlCompat
import app.config.Constants
import ui.holder.RelativeBindingViewHolder
import ui.holder.RelativeItemViewHolder
import app.comment.CommentRowBinding
import listener.ResultListener
import viewbinding.ForumheaderBinding

class VideoListAdapter(val context: Context, val videos: ArrayList<VideoInfo>?, private val listener: ResultListener, private val showPlayIcon: Boolean, private val showHeaderLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, binding the header shows the live button and starts a new pulsing animator; when
     * false, the bind ends the animator and hides the button.
     */
    var animating: Boolean = false
    /**
     * Holds only the most recently started pulse animator, so only that one can be ended or
     * cancelled later.
     */
    var animator: ObjectAnimator? = null
    /**
     * Read as HTML into the header description; when it is null, the whole description layout is
     * hidden.
     */
    var subtitle: String? = null
    /**
     * When set, it is loaded as a circular bitmap into the channel image; when null, a loading
     * icon is shown instead.
     */
    var imageUrl: String? = null
    /**
     * Only getItemCount reads this: when false, one extra row is counted for the header; when
     * true, the count equals the number of videos.
     */
    var hasHeader: Boolean = false
    /**
     * Set to i - 1 on each bind and used by the video branch to index videos; the header bind sets
     * it to -1, but that branch never reads videos.
     */
    var position: Int = 0
    /** Edit mode; ActionClickListener closes the detail view only while it is on. */
    var isEdit: Boolean = false
    private val headerViewType = 1
    private val itemViewType = 2
    /**
     * Shown in the header and in every video row; when null, both fall back to the same fixed
     * name.
     */
    var channelName: String? = "Brightleaf"

    /** The list's listener, as the click listeners reach it. */
    val videoDetailListener: ResultListener? get() = listener

    var boldFont: Typeface? = null
    var regularFont: Typeface? = null
    var mediumFont: Typeface? = null

    init {
        if (context != null) {
            boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display_Bold_Cyrillic.otf")
            regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display_Regular_Cyrillic.otf")
            mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display_Medium_Cyrillic.otf")
        }
    }

    /**
     * videos must not be null, because the !! throws otherwise. Example: 3 videos with hasHeader
     * false gives 4 rows, the header at 0 and the videos at 1 to 3; an empty list gives just the
     * header row.
     */
    override fun getItemCount(): Int {
        return if (videos!!.size == 0) {
            1
        } else if (hasHeader == false) {
            videos.size + 1
        } else videos.size
    }

    /**
     * Any view type other than the header type also gets a video row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerViewType) {
            return RelativeItemViewHolder(ForumheaderBinding.inflate(LayoutInflater.from(context), parent, false))
        } else if (viewType == itemViewType) {
            return RelativeBindingViewHolder(CommentRowBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        return RelativeBindingViewHolder(CommentRowBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Position 0 is always the header, whatever hasHeader says, so video rows start at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headerViewType
        } else {
            return itemViewType
        }
    }

    /**
     * The whole body sits in a try, so any exception, such as an index outside videos, is printed
     * and the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        try {
            this.position = i - 1
            if (holder is RelativeItemViewHolder) {
                val binding = holder.binding
                val videoFont = mediumFont
                val titleFont = boldFont

                if (showHeaderLayout) {
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerDivider.visibility = View.VISIBLE
                } else {
                    binding.headerLayout.visibility = View.GONE
                    binding.headerDivider.visibility = View.GONE
                }
                if (titleFont != null) {
                    binding.descriptionText.typeface =
                            titleFont
                }
                if (videoFont != null) {
                    binding.channelNameText.typeface =
                            videoFont
                }

                val constants = Constants.VALUES
                // A missing "nightmode" key reads as false, which selects the light colors.
                val prefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                if (!prefs.getBoolean("nightmode", false)) {
                    binding.channelNameText.setTextColor(Color.parseColor("#cc000000"))
                    binding.descriptionText.setTextColor(Color.parseColor("#cc000000"))
                    binding.headerDivider.setBackgroundColor(Color.parseColor("#cacaca"))
                    binding.divider.setBackgroundColor(Color.parseColor("#cacaca"))
                    binding.liveButton.setBackgroundResource(
                            R.drawable.backgroudnd_button
                    )
                    binding.rootLayout.setBackgroundColor(Color.WHITE)

                } else {
                    binding.channelNameText.setTextColor(Color.WHITE)
                    binding.descriptionText.setTextColor(Color.WHITE)
                    binding.headerDivider.setBackgroundColor(Color.WHITE)
                    binding.divider.setBackgroundColor(Color.WHITE)
                    binding.liveButton.setBackgroundResource(
                            R.drawable.video_nightmode_button
                    )
                    binding.rootLayout.setBackgroundColor(Color.parseColor("#282828"))
                }

                imageUrl?.let {
                    // Loading as a bitmap lets setResource wrap the result in a circular drawable
                    // before it is shown, rather than showing the square image.
                    Glide.with(context).asBitmap().load(imageUrl).into(object : BitmapImageViewTarget(binding.channelImage) {
                        override fun setResource(resource: Bitmap?) {
                            val circleDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                            circleDrawable.isCircular = true
                            holder.binding.channelImage.setImageDrawable(circleDrawable)
                        }
                    })
                } ?: Glide.with(context).load(R.drawable.loading_icon).into(binding.channelImage)

                channelName?.let {
                    binding.channelNameText.text = it
                } ?: binding.channelNameText.setText("Brightleaf")

                // Live button and description taps send codes 3 and 4, and resultCallBack turns
                // both into onIndexChanged(0).
                binding.liveButton.setOnClickListener {
                    listener.resultCallBack(i = 3)
                }

                binding.descriptionLayout.setOnClickListener {
                    listener.resultCallBack(i = 4)
                }
                subtitle?.let {
                    binding.descriptionText.setText(parseHtml(it))
                    binding.descriptionLayout.setVisibility(View.VISIBLE)
                } ?: binding.descriptionLayout.setVisibility(View.GONE)

                // Each bind while animating makes a new infinite animator that pulses the button
                // text between red and transparent every 800 ms, reversing each time. The previous
                // one is cancelled and only the latest one is kept in the field.
                if (animating) {
                    binding.liveButton.visibility = Button.VISIBLE
                    animator?.cancel()
                    animator = ObjectAnimator.ofInt(binding.liveButton, "textColor", Color.RED, Color.TRANSPARENT)
                    animator!!.duration = 800
                    animator!!.setEvaluator(ArgbEvaluator())
                    animator!!.repeatCount = ValueAnimator.INFINITE
                    animator!!.repeatMode = ValueAnimator.REVERSE
                    animator!!.start()
                } else {
                    // With animating false and no animator yet, the !! throws, the exception is
                    // ignored, and the button is still hidden below.
                    try {
                        animator!!.end()
                        animator!!.cancel()
                    } catch (ignored: Exception) {

                    }
                    binding.liveButton.visibility = Button.GONE
                }
            } else if (holder is RelativeBindingViewHolder) {
                val binding = holder.binding
                mediumFont?.let {
                    binding.titleText.setTypeface(mediumFont)
                    binding.channelText.setTypeface(mediumFont)
                    binding.publishedText.setTypeface(mediumFont)
                }
                regularFont?.let {
                    binding.durationText.setTypeface(regularFont)
                }
                val constants = Constants.VALUES
                val prefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                if (!prefs.getBoolean("nightmode", false)) {
                    binding.channelText.setTextColor(Color.parseColor("#424242"))
                    binding.titleText.setTextColor(Color.BLACK)
                    binding.publishedText.setTextColor(Color.parseColor("#424242"))
                    binding.iconImage.setColorFilter(Color.parseColor("#424242"))
                    binding.rootLayout.setBackgroundColor(Color.WHITE)
                } else {
                    binding.publishedText.setTextColor(Color.WHITE)
                    binding.channelText.setTextColor(Color.WHITE)
                    binding.titleText.setTextColor(Color.WHITE)
                    binding.iconImage.setColorFilter(Color.WHITE)
                    binding.rootLayout.setBackgroundColor(Color.parseColor("#282828"))
                }

                // With the play icon on, a tap sends code 5 and plays the video; with it off, code
                // 6 passes the video's id and title to onResult. The lambda captures i, so it uses
                // the position the row had when it was bound.
                binding.rootLayout.setOnClickListener {
                    listener.resultCallBack(if (showPlayIcon) 5 else 6, videos!![i - 1]);
                }

                // Glide loads the thumbnail asynchronously; the !! here also makes a null list
                // throw into the catch above.
                Glide.with(context)
                        .load(videos!![position].thumbnail)
                        .into(binding.thumbnailImage)

                binding.titleText.text =
                        videos[position].title
                channelName?.let {
                    binding.channelText.text = it
                } ?: binding.channelText.setText("Brightleaf")

                // A leading "00" hour part is dropped; "00:00:00" marks a past live stream
                if ((videos[position].duration?.length ?: 0) > 2) {
                    // Examples: "00:04:35" becomes "04:35", "01:02:03" and "4:35" are shown
                    // unchanged, and "00:00:00" becomes "was live". A value of two characters or
                    // fewer is shown as it is, and null as empty text.
                    if (videos[position].duration?.split(":")?.size!! > 2) {
                        if ((videos[position].duration!!.split(":").get(0).toString() == "00")) {
                            if (!videos[position].duration.equals("00:00:00", false))
                                binding.durationText.text = videos[position].duration!!.split(":").get(1).toString() + ":" + videos[position].duration!!.split(":").get(2).toString()
                            else binding.durationText.text = "was live"
                        } else binding.durationText.text = "" + videos[position].duration;
                    } else binding.durationText.text = "" + videos[position].duration;
                } else binding.durationText.text = videos[position].duration ?: ""
                binding.publishedText.text =
                        "" + videos[position].publishedAt

                // The play layout appears only when play icons are on and the video has an id.
                if (showPlayIcon) {
                    if (videos[position].videoid  != null) {
                        binding.playLayout.visibility = View.VISIBLE
                    } else
                        binding.playLayout.visibility = View.GONE
                } else binding.playLayout.visibility = View.GONE

                // This listener is set even when the layout is hidden, and it always sends code 5,
                // whatever showPlayIcon is.
                binding.playLayout.setOnClickListener {
                    listener.resultCallBack(5, videos[i - 1]);
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * From API 24 on, HtmlCompat is used in legacy mode; older devices use the one-argument
     * Html.fromHtml.
     */
    fun parseHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    /**
     * The rows' taps as the list's listener takes them (as VideoClickListener does): 5 plays the
     * tapped video, given by its adapter position (the header being 0); 6 shares it; 3 (live
     * button) and 4 (title) point at the header, the video already playing.
     */
    private fun ResultListener.resultCallBack(i: Int, video: VideoInfo? = null) {
        when (i) {
            // indexOf returns the first matching entry, so for duplicate videos the first copy's
            // position is used. A video that is not found gives -1 + 1 = 0, which is the header
            // position.
            5 -> onIndexChanged(videos!!.indexOf(video) + 1)
            6 -> onResult(video?.videoid, video?.title)
            else -> onIndexChanged(0)
        }
    }
}
