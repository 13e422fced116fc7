/*
 * Shows the terms or privacy page in a WebView, chosen by the "type" extra: "terms" selects the
 * terms page and any other non-null value selects privacy. The title text is set and a remote page
 * loaded, and if either call throws, a bundled asset page loads instead. Hilt wiring is done by
 * hand through an ActivityComponentManager and a wrapped view model factory. The image and the
 * action button both close the screen through FinishActivityClickListener.
 */
package `in`.quaralix.prep.ui.component.termsandprivacy

import app.activityinject.ActivityWebViewClient
import app.base.BaseActivity
import app.binding.TermsAndPrivacyBinding
import androidx.viewbinding.ViewBinding
import terms.helpers.FinishActivityClickListener
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import supply.ValueProvider

@AndroidEntryPoint
class TermsAndPrivacyActivity : BaseActivity(), ValueProvider {
    var pageType = ""

    companion object{
        const val ZERO = 0
    }
    override fun createBinding(): ViewBinding = TermsAndPrivacyBinding.inflate(layoutInflater)

    // Hilt's activity wiring: the view model comes from the app's component like the other screens'.
    val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the superclass factory so that TermsAndPrivacyViewModel can be
     * created with its DataRepositorySource argument.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    val termsBinding: TermsAndPrivacyBinding
        get() = binding as TermsAndPrivacyBinding

    override fun setupObservers() {
        // Without a "type" extra no page loads, but the web client below is still installed.
        if (intent != null && intent.extras != null && intent.extras!!.getString("type") != null) {
            pageType = intent.extras!!.getString("type")!!
            if (pageType == "terms") {
                try {
                    termsBinding.text.text = "Terms"
                    termsBinding.webView.loadUrl("https://www.testprep.example/android/terms.php")
                } catch (e: Exception) {
                    // The catch covers only exceptions thrown synchronously by these calls,
                    // because loadUrl loads asynchronously and later load errors never reach it.
                    e.printStackTrace()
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
        termsBinding.webView.webViewClient = ActivityWebViewClient(this, 5)
    }

    override fun getViewModelClass() = TermsAndPrivacyViewModel::class.java

    override fun setupListeners() {

    }

    override fun initViews() {
        // The codes 0 and 1 tell the listener which view was tapped.
        termsBinding.image.setOnClickListener(FinishActivityClickListener(this,ZERO))

        termsBinding.actionButton.setOnClickListener(FinishActivityClickListener(this,1))
    }


}
