package app.binding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/fragment_payment_web.xml: the payment page's web view. */
class PaymentWebBinding(private val rootLayout: FrameLayout, @JvmField val webView: WebView) : ViewBinding {
    /** The page-load spinner; the page's client hides it when the page has loaded. */
    lateinit var progressBar: ProgressBar

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentWebBinding {
            val root = inflater.inflate(R.layout.fragment_payment_web, null, false)
            val binding = PaymentWebBinding(root as FrameLayout, root.findViewById(R.id.payment_web_view))
            binding.progressBar = root.findViewById(R.id.progress_bar)
            return binding
        }
    }
}
