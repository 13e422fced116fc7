/*
 * Shows one word cloud entry as a card and lets the user share that card as an image. The card's
 * data comes from LargeDataHandler's month-wise list, chosen by the "key" and "position"
 * arguments. HTML fields are URL-decoded before they are displayed. Sharing begins in shareCard,
 * which sets isSharing and asks the shared view model to prepare the image. The result arrives
 * through errorState in handleShareData, which opens the share sheet only while isSharing is set.
 */
package app.wordcloud

import androidx.core.text.HtmlCompat
import observers.LiveDataObserver
import app.base.BaseFragment
import app.binding.CardHeaderBinding
import app.currentaffairs.DispatchingClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.remote.EnumMappers as AppPreferences
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import com.bumptech.glide.Glide
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.cardview.widget.CardView
import java.net.URLDecoder

class WordCloudDetailFragment : BaseFragment<CardHeaderBinding, WordCloudViewModel>() {

    @JvmField var shareView: View? = null
    /**
     * Set by shareCard and cleared once the share sheet opens or the preparation fails; results
     * that arrive while it is false are ignored.
     */
    @JvmField var isSharing = false

    override val usesActivityViewModel: Boolean
        get() = true

    override fun createBinding(): CardHeaderBinding {
        return CardHeaderBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<WordCloudViewModel> {
        return WordCloudViewModel::class.java
    }

    override fun initListeners() {
        // Reads the list already cached for this month; the fragment does not fetch anything
        // itself.
        val wordCloudResponse = LargeDataHandler.getInstance()?.getWordCloudMonthWiseData(
            arguments?.getString("key")
        )

        wordCloudResponse?.also {
            arguments?.also { arguments ->
                val position = arguments.getInt("position")
                // A position outside the cached list throws here.
                val wordCloudData = wordCloudResponse[position]
                wordCloudData.imageUrl?.also { imageUrl ->
                    context?.also { context ->

                        if (AppPreferences.getPrefBoolean(
                                context,
                                "LoginPref",
                                0,
                                "nightmode",
                                false
                            )
                        ) {
                            // The night-mode preference chooses the white placeholder; the same
                            // drawable serves as placeholder and error image.
                            Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.placehorder_white)
                                .error(R.drawable.placehorder_white)
                                .into(binding.iconImage)
                        } else {
                            Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.placehorder)
                                .error(R.drawable.placehorder)
                                .into(binding.iconImage)
                        }
                    }
                }
                // decodeHtml returns null on failure, so the text is then set to null.
                wordCloudData.content?.also { content ->
                    binding.footerText.setText(decodeHtml(content))
                }
                val didYouKnow = wordCloudData.didYouKnow
                // A null or blank fact hides both the subtitle and the title.
                if (didYouKnow != null && !(didYouKnow).isNullOrBlank()) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setText(decodeHtml(didYouKnow))
                } else {
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
                wordCloudData.headline?.also { headline ->
                    binding.headlineText.setText(decodeHtml(headline))
                }
                // getInt returns 0 for a missing key, so the label always shows. For example,
                // position 2 with listSize 5 reads "3/5".
                arguments?.getInt("position")?.also { position ->
                arguments?.getInt("listSize")?.also { listSize ->
                    binding.labelText.setText("${position + 1}/$listSize")
                }
                }

                // Clicks are routed through the shared dispatcher with action code 20 and this
                // entry's data.
                binding.contentLayout.setOnClickListener(
                    DispatchingClickListener(
                        this,
                        20, wordCloudData
                    )
                )
            }
        }
    }

    /**
     * URL-decodes first and then parses the HTML, so "%3Cb%3E" becomes "<b>" and "+" becomes a
     * space. Malformed percent escapes are caught and give null.
     */
    fun decodeHtml(htmlString: String): Spanned? {
        val spanned: Spanned?
        try {
            // From API 24 the compat parser runs in legacy mode; older versions use the
            // single-argument platform parser.
            spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(URLDecoder.decode(htmlString, "UTF-8"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(URLDecoder.decode(htmlString, "UTF-8"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return spanned
    }

    override fun initObservers() {
        // The share result is delivered through the view model's errorState stream, not a
        // dedicated one.
        LiveDataObserver.observe(this, (viewModel as WordCloudViewModel).errorState, this::handleShareData)
    }

    fun shareImage(uri: Uri) {
        context?.also { context ->
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("image/png")
            // The read grant lets the app that receives the share open the image URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.share_text)} ${getString(R.string.app_link_prefix)}${context.packageName}"
            )
            // Cleared before the chooser opens, so any later result from the view model is
            // ignored.
            isSharing = false
            context.startActivity(Intent.createChooser(intent, getString(R.string.share_prompt)))
        }
    }

    companion object {
        /**
         * The link id joins the key and the position, so key "may" at position 3 gives "may3".
         * Nothing happens if the context or the key is missing.
         */
        @JvmStatic fun shareCard(
            fragment: WordCloudDetailFragment,
            cardView: CardView,
            shareImageView: View
        ) {
            fragment.context?.also { context ->
                fragment.arguments?.getString("key")?.also { key ->
                    fragment.arguments?.getInt("position")?.also { position ->
                        fragment.isSharing = true
                        (fragment.viewModel as WordCloudViewModel).prepareShareLink(
                            key + position,
                            context,
                            cardView,
                            shareImageView
                        )
                    }
                }
            }
        }
    }

    /** The card image for sharing: once it is ready the wait dialog closes and the share sheet opens. */
    fun handleShareData(value: Any) {
        // Values that are not resources, and any result arriving while no share is pending, are
        // dropped.
        val resource = value as? Resource<*> ?: return
        if (!isSharing) return
        if (resource is Resource.SuccessInstance<*>) {
            // On success, data that is not a Uri only closes the dialog and leaves isSharing set.
            dismissDialog()
            (resource.data as? Uri)?.let { shareImage(it) }
        } else if (resource is Resource.DataErrorInstance<*>) {
            // A failure closes the dialog and ends the pending share, so a later success is
            // ignored.
            dismissDialog()
            isSharing = false
        }
    }

    /** The share card layout under the name the share click uses; the same view as [shareView]. */
    var rootView: View?
        get() = shareView
        set(value) {
            // Writes straight through to shareView; the two names always hold the same view.
            shareView = value
        }
}
