/*
 * Shows one current-affairs item, taken from the list LargeDataHandler holds under the "key"
 * argument at the "position" argument, and lets the user share the card as an image. initListeners
 * fills the card's views and wires the header tap to shareCurrentAffairs, which sets isSharing and
 * launches CardCaptureShare in the view model's scope. The capture result comes back on the view
 * model's errorState, which initObservers routes to handleShareData. That method keeps only this
 * card's key-plus-position result, and shareImage then opens the chooser and clears isSharing.
 */
package app.currentaffairs

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.binding.StatsCardBinding
import app.currentaffairs3.CardCaptureShare
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import html.HtmlHelper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import java.net.URLDecoder
import kotlinx.coroutines.launch
import extensions.observe
import `in`.quaralix.prep.data.Resource

class CurrentAffairsDetailFragment : BaseFragment<StatsCardBinding, CurrentAffairsViewModel>(){

    @JvmField var rootView: View? = null
    @JvmField var isSharing = false
    @JvmField
    val activityScopedViewModel = true

    /**
     * Reports activityScopedViewModel, which is always true, to the base class.
     */
    override val usesActivityViewModel: Boolean get() {
        return activityScopedViewModel
    }
    override fun createBinding() = StatsCardBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<CurrentAffairsViewModel>{
        return CurrentAffairsViewModel::class.java
    }

    override fun initListeners() {

        val inst      = LargeDataHandler.Companion.instance
        val newsList  = inst?.getCurrentAffairs(arguments?.getString("key"))
        // Bundle.getInt gives 0 when "position" is absent, so newsIndex is null only when there
        // are no arguments; an index past the end of the list throws.
        val newsIndex = arguments?.getInt("position")

        if(newsList!=null && newsIndex!=null){

            val newsItem = newsList[newsIndex]

            newsItem.imageUrl?.let{
                // The placeholder and error drawable follow the "nightmode" flag stored in the
                // "LoginPref" preferences, so a missing or failed image matches the theme.
                context?.let { context ->
                    if(!EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)){
                        Glide.with(context)
                            .load(newsItem.imageUrl)
                            .placeholder(R.drawable.news_bg)
                            .error(R.drawable.news_bg)
                            .into(binding.iconView)
                    } else{

                        Glide.with(context)
                            .load(newsItem.imageUrl)
                            .placeholder(R.drawable.news_bg_dark)
                            .error(R.drawable.news_bg_dark)
                            .into(binding.iconView)
                    }
                }
            }

            newsItem.content?.let{
                // decodeHtml returns null when decoding fails, so a malformed string leaves the
                // footer empty instead of crashing.
                binding.footerText.setText(decodeHtml(it))

            }

            // The heading and body of the did-you-know section are shown together only for
            // non-blank text; otherwise both are hidden so no empty heading remains.
            if(newsItem.didYouKnow!=null && !newsItem.didYouKnow!!.isBlank()){
                binding.subtitleText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                newsItem.didYouKnow?.let{
                    binding.titleText.setText(decodeHtml(it))
                }
            } else{
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }

            newsItem.headline?.let{
                binding.headlineText.setText(decodeHtml(it))
            }

            arguments?.getInt("position")?.let{pos->
                arguments?.getInt("listSize")?.let{listSize->
                    val posText  = (pos+1).toString()
                    // Example: position 4 and listSize 12 give "5/12". The "5" is coloured and
                    // enlarged 1.2 times, and "/12" is shrunk to 0.9. A missing listSize reads as
                    // 0.
                    val labelSpan = SpannableString(posText+"/"+listSize)

                    if(!EnumMappers.getPrefBoolean(requireContext(), "LoginPref", 0, "nightmode", false))
                        labelSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.orange_500)), 0, posText.length, 0);
                    else
                        labelSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.orange_700)), 0, posText.length, 0);

                    labelSpan.setSpan(RelativeSizeSpan(1.2f), 0, posText.length, 0);

                    try{
                        labelSpan.setSpan(RelativeSizeSpan(0.9f), posText.length, labelSpan.length, 0);
                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                        // The fallback shrinks only the one character after the number.
                        labelSpan.setSpan(RelativeSizeSpan(0.9f), posText.length, posText.length+1, 0);
                    }

                    binding.labelText.setText(labelSpan)
                }
            }

            binding.headerLayout.setOnClickListener {
                // Taps are ignored while a capture is running. isSharing is set in
                // shareCurrentAffairs and cleared in shareImage or on an error result.
                if (isSharing) return@setOnClickListener
                shareCurrentAffairs(this, binding.headerLayout, binding.root)
            }

        }


    }

    override fun initObservers() {
        // The capture result arrives on errorState, for success and failure alike.
        observe((viewModel as CurrentAffairsViewModel).errorState) { state -> handleShareData(state) }

    }

    fun shareImage(uri: Uri) {
        val context = context ?: return

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/png"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, getString(R.string.shared_via)+" "+
                    getString(R.string.play_store_url)+context.packageName)
        }

        // isSharing is cleared before the chooser opens, so the header can be tapped again once
        // the user returns.
        isSharing = false

        context.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)))
    }
    companion object {

        @JvmStatic
        fun shareCurrentAffairs(fragment: CurrentAffairsDetailFragment, shareCv: View, view: View) {
            val context = fragment.context ?: return
            val key = fragment.arguments?.getString("key") ?: return
            val position = fragment.arguments?.getInt("position") ?: return
            val model = fragment.viewModel

            // The share key is the list key followed by the item position
            val shareKey = key + position
            fragment.isSharing = true
            // The coroutine runs in viewModelScope, so it is tied to the view model's lifetime,
            // not the fragment's view.
            model.viewModelScope.launch { CardCaptureShare(model as CurrentAffairsViewModel, shareKey, context, shareCv, view).share() }

        }
        @JvmStatic
        @Suppress("DEPRECATION")
        public fun decodeHtml(htmlText:String): Spanned?{
            // Stays null if either step throws; for example, URLDecoder rejects a malformed
            // percent escape.
            var htmlSpanned:Spanned? = null
            try{
                htmlSpanned= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The text is URL-decoded before HTML parsing, so "a+%3Cb%3Ex%3C%2Fb%3E"
                    // becomes "a <b>x</b>" and then a bold x. The plus sign turns into a space.
                    HtmlHelper.fromHtml(URLDecoder.decode(htmlText, "UTF-8"))
                } else {
                    // Below API N, the deprecated one-argument Html.fromHtml is used, which the
                    // @Suppress annotation covers.
                    Html.fromHtml(URLDecoder.decode(htmlText, "UTF-8"))
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
            return htmlSpanned
        }
    }


    /** The card image for sharing: once its address is ready the wait dialog closes and the share sheet opens. */
    fun handleShareData(state: Any) {
        // States that are not a Resource are ignored.
        val resource = state as? Resource<*> ?: return
        // all card pages share the activity's view model: only the card whose share this is (key + position) answers it
        if (resource.instanceIdentifier != arguments?.getString("key") + arguments?.getInt("position")) return
        if (resource is Resource.SuccessInstance<*>) {
            dismissDialog()
            val uri = resource.data
            // The captured image's address may arrive as a Uri or as a non-empty String, which is
            // parsed first.
            if (uri is Uri) shareImage(uri) else if (uri is String && uri.isNotEmpty()) shareImage(Uri.parse(uri))
        } else if (resource is Resource.DataErrorInstance<*>) {
            dismissDialog()
            // On failure, isSharing is cleared so the user can retry.
            isSharing = false
        }
    }
}
