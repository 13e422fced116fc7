/*
 * Shows one row of LargeDataHandler's assertBaseModel, chosen by the "position" argument, in three
 * text views. Column 0 is shown as plain text, and columns 1 and 2 are URL-decoded and then
 * rendered as HTML. createBinding inflates world_fragment by hand and builds a ThreeTextBinding,
 * and it fails with the resource name of a missing view. initViews fills the views, or finishes
 * the activity when no data is loaded. onResume logs a screen view.
 */
package app.hilt.base

import android.os.Build
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.EventTracker
import app.binding.ThreeTextBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import media.HtmlFormatter

class ComponentEntryPointH : HiltFragmentBaseE<ThreeTextBinding, AlveNixViewModel>() {

    override val usesActivityViewModel: Boolean = true

    override fun createBinding(): ThreeTextBinding {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container.
        val root = layoutInflater.inflate(R.layout.world_fragment, null, false)
        val firstText = root.findViewById<TextView>(R.id.first_text_view)
        // The two views looked up by numeric ID are only checked for presence. They are not passed
        // into the binding.
        val firstLabel = root.findViewById<TextView>(2131364128)
        val secondText = root.findViewById<TextView>(R.id.second_text_view)
        val secondLabel = root.findViewById<TextView>(2131364626)
        val thirdText = root.findViewById<TextView>(R.id.third_text_view)

        if (firstText != null && firstLabel != null && secondText != null && secondLabel != null && thirdText != null) {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return ThreeTextBinding(
                rootView = root as LinearLayout,
                firstText = firstText,
                secondText = secondText,
                thirdText = thirdText
            )
        } else {
            // The checks run in a fixed order, so only the first absent view is named, even when
            // several are missing.
            val missingId = when {
                firstText == null -> R.id.first_text_view
                firstLabel == null -> 2131364128
                secondText == null -> R.id.second_text_view
                secondLabel == null -> 2131364626
                else -> R.id.third_text_view
            }

            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
            )
        }
    }

    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java

    override fun initViews() {
        // Without loaded data there is nothing to show, so the hosting activity is closed instead.
        if (LargeDataHandler.getInstance()?.assertBaseModel == null) {
            requireActivity().finish()
        } else {
            LargeDataHandler.getInstance()?.assertBaseModel?.let {
                // "position" indexes the outer list, and columns 0 to 2 of that row are read, so
                // each row needs at least three strings.
                binding.firstText.text = it[requireArguments().getInt("position")]!![0]
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Decoding turns %XX sequences and '+' into characters before HTML
                        // parsing. For example, "a+b%3Cbr%3E" becomes "a b<br>".
                        binding.secondText.text = HtmlFormatter.fromHtmlText(
                            URLDecoder.decode(it[requireArguments().getInt("position")]!![1], "UTF-8")
                        )
                        binding.thirdText.text = HtmlFormatter.fromHtmlText(
                            URLDecoder.decode(it[requireArguments().getInt("position")]!![2], "UTF-8")
                        )
                    } else {
                        // Below API 24, the single-argument Html.fromHtml is used.
                        binding.secondText.text = Html.fromHtml(
                            URLDecoder.decode(it[requireArguments().getInt("position")]!![1], "UTF-8")
                        )
                        binding.thirdText.text = Html.fromHtml(
                            URLDecoder.decode(it[requireArguments().getInt("position")]!![2], "UTF-8")
                        )
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onViewDestroyed() {}

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when the tracker instance exists.
        if (EventTracker.holder.getInstance() != null) {
            EventTracker.logScreenView(
                requireActivity(),
                requireActivity(),
                "WorldList_Page",
                "",
                "",
            )
        }

    }
}
