package `in`.quaralix.prep.ui.component.termsandprivacy

import app.activityinject.ActivityWebViewClient
import app.base.BaseActivity
import app.binding.TermsAndPrivacyBinding
import androidx.viewbinding.ViewBinding
import terms.helpers.FinishActivityClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermsAndPrivacyActivity : BaseActivity() {
    var pageType = ""

    companion object{
        const val ZERO = 0
    }
    override fun createBinding(): ViewBinding = TermsAndPrivacyBinding.inflate(layoutInflater)

    val termsBinding: TermsAndPrivacyBinding
        get() = binding as TermsAndPrivacyBinding

    override fun setupObservers() {
        // Without a "type" extra no page is loaded, but the web view client is still set.
        if (intent != null && intent.extras != null && intent.extras!!.getString("type") != null) {
            pageType = intent.extras!!.getString("type")!!
            // Any type other than "terms" shows the privacy policy.
            if (pageType == "terms") {
                try {
                    termsBinding.text.text = "Terms"
                    termsBinding.webView.loadUrl("https://www.testprep.example/android/terms.php")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The bundled asset is used only when loadUrl throws, not when the remote page
                    // fails to load.
                    termsBinding.webView.loadUrl("file:///android_asset/${"ob_terms.html"}")
                }
            } else {
                try {
                    termsBinding.text.setText("Privacy Policy")
                    termsBinding.webView.loadUrl("https://www.testprep.example/android/privacy.php")
                } catch (e: Exception) {
                    e.printStackTrace()
                    termsBinding.webView.loadUrl("file:///android_asset/${"ob_privacy.html"}")
                }
            }
        }
        // The client is attached after loadUrl, so it does not see callbacks from the first load.
        termsBinding.webView.webViewClient = ActivityWebViewClient(this, 5)
    }

    override fun getViewModelClass() = TermsAndPrivacyViewModel::class.java

    override fun setupListeners() {

    }

    override fun initViews() {
        termsBinding.image.setOnClickListener(FinishActivityClickListener(this,ZERO))

        termsBinding.actionButton.setOnClickListener(FinishActivityClickListener(this,1))
    }


}
