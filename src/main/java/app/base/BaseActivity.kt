/*
 * Base class for screens that use view binding, a shared view model and a loading dialog. onCreate
 * first applies the "nightmode" flag from the "LoginPref" preferences, then runs super.onCreate
 * and builds the binding and view model. It sets the binding's root as the content view, then
 * calls initViews, setupListeners, onAfterCreate and setupObservers in that order. It then
 * collects events for the lifetime of the activity and passes each one to ErrorDisplayListener.
 * One loading dialog is built lazily and shared between showLoadingDialog and dismissDialog.
 */
package app.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callbacks.ChannelFlow
import app.events.AppDispatchers
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import `in`.quaralix.prep.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity () {

    /**
     * JvmName renames the generated getter, so it does not clash on the JVM with the explicit
     * getViewModel() declared below.
     */
    @get:JvmName("viewModelProperty")
    lateinit var viewModel : BaseViewModel
    @get:JvmName("bindingProperty")
    lateinit var binding: ViewBinding

    // Accessor forms the screens and their listeners call.
    fun getViewModel(): BaseViewModel = viewModel
    /**
     * requireBinding returns the same lateinit value. Reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ViewBinding = binding
    fun requireBinding(): ViewBinding = binding
    private var dialogBuilder: AlertDialog.Builder? = null
    private var dialog: AlertDialog? = null
    /** The loading dialog, for screens that check whether it is showing (some screens keep a dialog of their own). */
    protected val loadingDialog: AlertDialog? get() = dialog

    /**
     * Called with onCreate's Bundle after views and listeners are set up, but before
     * setupObservers runs.
     */
    open fun onAfterCreate(savedInstanceState: Bundle?) {}

    /**
     * The text is parsed as HTML, so markup such as <b> is rendered. Nothing happens when there is
     * no support action bar.
     */
    final override fun setTitle(resId: CharSequence?) {
        if (supportActionBar != null){
            // The flag form of fromHtml needs API 24 (N); older devices use the deprecated
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                supportActionBar!!.setTitle(Html.fromHtml(resId.toString(), Html.FROM_HTML_MODE_LEGACY))
            }else{
                @Suppress("DEPRECATION")
                supportActionBar!!.setTitle(Html.fromHtml(resId.toString()))
            }
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        }
    }

    /**
     * Shows the up arrow only. Without a support action bar this does nothing.
     */
    fun enableHomeButton(){
        if (supportActionBar != null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing "nightmode" key reads as false, which selects the light mode.
        val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
        val spEditor = prefs.edit()
        val nightMode = prefs.getBoolean("nightmode", false)
        if (!nightMode) {
            // The default mode is set before super.onCreate so it is in place when AppCompat sets
            // up this activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            try {
                val webView = WebView(applicationContext)
            } catch (ignored: Exception) {
            }

        } else {
            try {
                val webView = WebView(applicationContext)
            } catch (ignored: Exception) {
            }

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }



        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView uses its root, and before initViews and
        // setupListeners touch it.
        binding = createBinding()
        // The provider is scoped to this activity, so the view model outlives configuration
        // changes. getViewModelClass must name a BaseViewModel subclass, or the cast fails.
        viewModel = ViewModelProvider(this).get(getViewModelClass() as Class<androidx.lifecycle.ViewModel>) as BaseViewModel

        val view = binding.root
        setContentView(view)

        initViews()
        setupListeners()

        onAfterCreate(savedInstanceState)
        setupObservers()
        // lifecycleScope cancels this collection when the activity is destroyed. collectLatest
        // cancels an unfinished handler when a newer event arrives.
        lifecycleScope.launch {
            ChannelFlow(AppDispatchers.events, 13).collectLatest { event ->
                ErrorDisplayListener.onErrorReceived(this@BaseActivity, event)
            }
        }
    }

    /**
     * Exceptions from dismiss are swallowed. The dialog reference is kept, so a later
     * showLoadingDialog shows the same dialog again.
     */
    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }

    }
    /**
     * Only the first call builds the dialog and sets its message. Later calls show the existing
     * dialog and ignore the new message.
     */
    fun showLoadingDialog(message: String?) {
        try {
            if (dialog == null) {
                val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                val spEditor = prefs.edit()
                val nightMode = prefs.getBoolean("nightmode", false)

                if (!nightMode) {
                    dialogBuilder = AlertDialog.Builder(this, R.style.MyDialogTheme)


                } else {
                    dialogBuilder = AlertDialog.Builder(this, R.style.MyDialogThemeDark)


                }
                val inflater = layoutInflater
                // Inflated without a parent because the dialog becomes the view's container.
                @SuppressLint("InflateParams") val dialogView =
                    inflater.inflate(R.layout.custom_loading_dialog, null)
                val textView = dialogView.findViewById<TextView>(R.id.loadingStatusTextView)
                dialogBuilder?.setView(dialogView)
                textView.text = message
                dialog = dialogBuilder?.create()
                dialog?.setCanceledOnTouchOutside(false)
                // Back can cancel the dialog, but touches outside it cannot.
                dialog?.setCancelable(true)
                dialog?.show()
            } else {
                dialog?.show()
            }
        } catch (ignored: Exception) {
        }

    }



    /**
     * Called once per onCreate, before the view model is created.
     */
    abstract fun createBinding() : ViewBinding


    open fun initViews() {

    }

    /** A screen's hook for the state it saved (the word cloud screens keep none). */
    open fun restoreState(bundle: Bundle?) {
    }

    abstract fun setupObservers()

    abstract fun setupListeners()

    abstract fun getViewModelClass() : Class<*>

}
