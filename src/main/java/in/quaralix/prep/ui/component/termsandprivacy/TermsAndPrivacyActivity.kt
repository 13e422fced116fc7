package `in`.quaralix.prep.ui.component.termsandprivacy

import app.activityinject.ActivityWebViewClient
import app.base.BaseActivity
import app.binding.TermsAndPrivacyBinding
import terms.helpers.FinishActivityClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermsAndPrivacyActivity : BaseActivity<TermsAndPrivacyViewModel, TermsAndPrivacyBinding>() {
    var pageType = ""

    companion object{
        const val ZERO = 0
    }
    override fun createBinding() = TermsAndPrivacyBinding.inflate(layoutInflater)

    override fun setupObservers() {
        // Without a "type" extra no page is loaded, but the web view client is still set.
        if (intent != null && intent.extras != null && intent.extras!!.getString("type") != null) {
            pageType = intent.extras!!.getString("type")!!
            // Any type other than "terms" shows the privacy policy.
            if (pageType == "terms") {
                try {
                    binding.text.text = "Terms"
                    binding.webView.loadUrl("https://www.testprep.example/android/terms.php")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The bundled asset is used only when loadUrl throws, not when the remote page
                    // fails to load.
                    binding.webView.loadUrl("file:///android_asset/${"ob_terms.html"}")
                }
            } else {
                try {
                    binding.text.setText("Privacy Policy")
                    binding.webView.loadUrl("https://www.testprep.example/android/privacy.php")
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.webView.loadUrl("file:///android_asset/${"ob_privacy.html"}")
                }
            }
        }
        // The client is attached after loadUrl, so it does not see callbacks from the first load.
        binding.webView.webViewClient = ActivityWebViewClient(this, 5)
    }

    override fun getViewModelClass() = TermsAndPrivacyViewModel::class.java

    override fun setupListeners() {

    }

    override fun initViews() {
        binding.image.setOnClickListener(FinishActivityClickListener(this,ZERO))

        binding.actionButton.setOnClickListener(FinishActivityClickListener(this,1))
    }


}
