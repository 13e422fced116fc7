/*
 * Shows one flash card from a list held by LargeDataHandler, picked by the "key" and "position"
 * arguments, and colors its views by the "nightmode" flag in the "LoginPref" preferences.
 * initListeners does all the setup in order. It loads the card, applies light or dark colors and
 * fills the text views through parseHtml and then trimTrailingNewlines. It then builds the
 * "n/total" counter, wires three views to toggleFooterAnimation and launches
 * FlashCardsLoadCoroutine. toggleFooterAnimation makes the footer visible, plays a slide-in or
 * slide-out and passes the footer's earlier state to FadeOutAnimationListener.
 */
package app.flashcards

import app.base.BaseFragment
import app.binding.FlashCardPageBinding
import app.config.Constants
import html.HtmlHelper
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Reports true for usesActivityViewModel and names FlashCardsViewModel as the view model class;
 * how these are used is settled inside BaseFragment.
 */
class FlashCardsFragment2 :
    BaseFragment<FlashCardPageBinding, FlashCardsViewModel>() {
    override val usesActivityViewModel: Boolean
        get() = true
    override fun getViewModelClass() = FlashCardsViewModel::class.java

    /**
     * Inflates the page layout with the fragment's own layoutInflater and no parent view.
     */
    override fun createBinding(): FlashCardPageBinding {
        return FlashCardPageBinding.inflate(layoutInflater)
    }

    /**
     * The card is filled only when the handler instance, the list for "key" and the arguments all
     * exist; otherwise the views keep their layout defaults, while the click listeners and the
     * coroutine launch below still run.
     */
    override fun initListeners() {
        val instance = LargeDataHandler.getInstance()
        if (instance != null) {
            val flashCardsDataModelArrayList: List<FlashCardsDataModel>? =
                instance.getFlashCardsDateWiseData(getArguments()?.getString("key"))
            if (flashCardsDataModelArrayList != null) {
                if (getArguments() != null) {
                    // Bundle.getInt gives 0 when "position" is absent, so the first card is shown;
                    // a position outside the list throws here, outside any try block.
                    val flashCardsDataModel = flashCardsDataModelArrayList.get(
                        getArguments()!!
                            .getInt("position")
                    )
                    val strings = Constants.strings
                    // context!! throws if the fragment is not attached to a context at this point.
                    val spPref = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val loginEditor = spPref.edit()

                    // A missing "nightmode" key counts as false, so light colors are the default.
                    if (!spPref.getBoolean("nightmode", false)){
                        binding.relativeLayout.setCardBackgroundColor(Color.parseColor("#ffffff"))
                        binding.cardPower.setCardBackgroundColor(Color.parseColor("#ffffff"))
                        binding.llFooterView.setCardBackgroundColor(Color.parseColor("#ffffff"))
                        binding.llMeaning.setBackgroundColor(Color.parseColor("#ffffff"))
                        binding.tvWord2.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryText))
                        binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryText))
                        binding.defination1.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryText))
                        binding.defination2.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryText))
                        binding.llCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryText))
                    }else{
                        binding.relativeLayout.setCardBackgroundColor(Color.parseColor("#404040"))
                        binding.cardPower.setCardBackgroundColor(Color.parseColor("#404040"))
                        binding.llFooterView.setCardBackgroundColor(Color.parseColor("#404040"))
                        // In dark mode the meaning area takes the card_background resource instead
                        // of the hex color used for the three cards.
                        binding.llMeaning.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.card_background))
                        binding.tvWord2.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                        binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                        binding.defination1.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                        binding.defination2.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                        binding.llCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    }
                    // Texts are set only while the fragment is added; the colors above are applied
                    // either way.
                    if (isAdded()) {
                        try {
                            // The same card feeds several views: message fills defination1,
                            // defination2 and llCard, and meaning fills tvWord2 and tvWord3. When
                            // parseHtml returns null, null reaches setText unchanged.
                            binding.title.setText(
                                parseHtml(flashCardsDataModel.word)?.let { trimTrailingNewlines(it) }
                            )
                            binding.tvWord2.setText(
                                parseHtml(flashCardsDataModel.meaning)?.let { trimTrailingNewlines(it) }
                            )
                            binding.defination1.setText(
                                parseHtml(flashCardsDataModel.message)?.let { trimTrailingNewlines(it) }
                            )
                            binding.defination2.setText(
                                parseHtml(flashCardsDataModel.message)?.let { trimTrailingNewlines(it) }
                            )
                            binding.llCard.setText(
                                parseHtml(flashCardsDataModel.message)?.let { trimTrailingNewlines(it) }
                            )
                            binding.tvWord3.setText(
                                parseHtml(flashCardsDataModel.meaning)?.let { trimTrailingNewlines(it) }
                            )
                            if (getArguments() != null) {
                                val position = getArguments()!!.getInt("position")
                                if (getArguments() != null) {
                                    val listSize =
                                        getArguments()!!.getInt("listSize")
                                    // The counter is 1-based. For position 2 and listSize 10 it
                                    // reads "3/10", and positionText "3" has length 1, so the
                                    // spans below split at index 1.
                                    val positionText = (position + 1).toString()
                                    val spannableString2 =
                                        SpannableString(positionText + "/" + listSize)
                                    val spPref1 = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                    spPref1.edit()
                                    // The current number is red in light mode and textColor in
                                    // dark mode; only the leading number is colored.
                                    if (!spPref1.getBoolean(
                                            "nightmode",
                                            false
                                        )
                                    ) {
                                        spannableString2.setSpan(
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.primary_red_color
                                                )
                                            ),
                                            0,
                                            positionText.length,
                                            0
                                        )
                                    } else {
                                        spannableString2.setSpan(
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.textColor
                                                )
                                            ),
                                            0,
                                            positionText.length,
                                            0
                                        )
                                    }
                                    // Enlarges the leading number to 1.2 times the base text size.
                                    spannableString2
                                        .setSpan(
                                            RelativeSizeSpan(1.2f),
                                            0,
                                            positionText.length,
                                            0
                                        )


                                    // Shrinks everything after the number, "/10" in the example,
                                    // to 0.9 times. The string always holds "/" after the number,
                                    // so the range is never empty. The catch retries on the single
                                    // character after the number.
                                    try {
                                        spannableString2.setSpan(
                                            RelativeSizeSpan(0.9f),
                                            positionText.length,
                                            spannableString2.length,
                                            0
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        spannableString2.setSpan(
                                            RelativeSizeSpan(0.9f),
                                            positionText.length,
                                            positionText.length + 1,
                                            0
                                        )
                                    }
                                    binding.tvCount.setText(spannableString2)
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while filling texts is printed and swallowed, so views
                            // after the failing one keep their earlier text.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // The footer, llToggle and relToggle all run the same toggle, so a tap on any of them
        // shows or hides the footer.
        binding.llFooterView.setOnClickListener {
            toggleFooterAnimation()
        }
        binding.llToggle.setOnClickListener {
            toggleFooterAnimation()
        }
        binding.relToggle.setOnClickListener {
            toggleFooterAnimation()
        }
        try {
            // The coroutine runs in the fragment's lifecycleScope and is cancelled when that
            // lifecycle is destroyed. This try only catches errors raised by the launch call
            // itself, not errors thrown inside the coroutine.
            lifecycleScope.launch { FlashCardsLoadCoroutine(this@FlashCardsFragment2) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A GONE footer slides in upward; any other state, INVISIBLE included, is treated as shown and
     * slides out downward.
     */
    fun toggleFooterAnimation() {
        var techniques = Techniques.SlideInDown
        val isVisible: Boolean
        if (binding.llFooterView.getVisibility() == View.GONE) {
            techniques = Techniques.SlideInUp
            isVisible = false
        } else {
            techniques = Techniques.SlideOutDown
            isVisible = true
        }
        // The footer is made VISIBLE before the animation starts, so a slide-in is drawn instead
        // of animating a GONE view; the listener receives the earlier state to act on when the
        // animation ends.
        binding.llFooterView.setVisibility(View.VISIBLE)
        // Each toggle animates the footer for 500 ms.
        YoYo.with(techniques)
            .duration(500)
            .withListener(FadeOutAnimationListener(isVisible, this))
            .playOn(binding.llFooterView)
    }

    @Suppress("DEPRECATION")
    fun parseHtml(value: String): Spanned? {
        var spanned: Spanned? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                spanned = HtmlHelper.fromHtml(
                    URLDecoder.decode(
                        value,
                        "UTF-8"
                    )
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        } else {
            try {
                spanned =
                    Html.fromHtml(URLDecoder.decode(value, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return spanned
    }

    companion object {
        @JvmStatic
        fun trimTrailingNewlines(s: Spanned): CharSequence {
            var s1: CharSequence = s
            if (s.length > 0) {
                while (s1.length > 0 && s1[s1.length - 1] == '\n') {
                    s1 = s1.subSequence(0, s1.length - 1)
                }
            } else {
                s1 = ""
            }
            return s1
        }
    }
}
