/*
 * Displays one HTML item from LargeDataHandler's assertBaseModel, picked by the "position"
 * argument, in a WebView under a one-based page number. The stored text is URL-decoded, then
 * wrapped by wrapHtml with a style block that loads an asset font and ensures body tags. It is
 * loaded with an empty base URL. An UnsupportedEncodingException is only printed.
 */
package app.hilt.base

import android.os.Build
import app.binding.WebTitleBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

class ComponentEntryPointE :
    app.hilt.base.HiltFragmentBaseC<WebTitleBinding, AlveNixViewModel>() {

    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    override fun createBinding(): WebTitleBinding {
        return WebTitleBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The title is one-based, so position 0 displays "1".
        val page = """${requireArguments().getInt("position") + 1}"""
        (binding as WebTitleBinding).titleText.text = page
        try {
            (binding as WebTitleBinding).webView.isHapticFeedbackEnabled = false
            // From API 24 on, decoding names UTF-8 explicitly. Older versions use the one-argument
            // decode, which uses the platform default charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (binding as WebTitleBinding).webView.loadDataWithBaseURL(
                    "",
                    app.hilt.base.ComponentEntryPointE.wrapHtml(
                        URLDecoder.decode(
                            LargeDataHandler.getInstance()?.assertBaseModel
                                ?.get(requireArguments().getInt("position")) as String,
                            "UTF-8"
                        )
                    ),
                    "text/html", "UTF-8", null
                )
            } else {
                (binding as WebTitleBinding).webView.loadDataWithBaseURL(
                    "",
                    app.hilt.base.ComponentEntryPointE.wrapHtml(
                        URLDecoder.decode(
                            LargeDataHandler.getInstance()?.assertBaseModel
                                ?.get(requireArguments().getInt("position")) as String
                        )
                    ),
                    "text/html", "UTF-8", null
                )
            }
            // Reads the "nightmode" flag from LoginPref, which defaults to false when the key is
            // unset.
            if (!context!!.getSharedPreferences("LoginPref", 0).also { it.edit() }.getBoolean(
                    "nightmode",
                    false
                )
            ) {
                (binding as WebTitleBinding).webView.setBackgroundColor(
                    requireActivity().resources.getColor(
                        R.color.white
                    )
                )
            } else {
                (binding as WebTitleBinding).webView.setBackgroundColor(
                    requireActivity().resources.getColor(
                        R.color.white
                    )
                )
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    override fun initListeners() {

    }

    override val usesActivityViewModel = true


    companion object {
        fun wrapHtml(html: String?): String? {
            return (("<style type=\"text/css\">@font-face {font-family: ProxyBold;"
                    + "src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")}"
                    + "body {font-family: ProxyBold;"
                    + "font-size: regular;"
                    + "}"
                    + "</style>") + (if (!html!!.toLowerCase(Locale.getDefault())
                    .contains("<body>")
            ) "<body>" else "")) +
                    html + if (!html.toLowerCase(Locale.getDefault()).contains("</body")) "</body>" else ""
        }
    }
}
