package app.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R

/**
 * Fragment base; binding and viewModel are set in onCreate, before onCreateView returns binding.root as the view.
 */
abstract class BaseFragment<VBinding : ViewBinding,ViewModel : BaseViewModel> : Fragment () {

    @get:JvmName("bindingProperty")
    lateinit var binding : VBinding

    @get:JvmName("viewModelProperty")
    lateinit var viewModel: BaseViewModel

    // Accessor forms the screens and their listeners call.
    fun getBinding(): VBinding = binding
    fun requireBinding(): VBinding = binding
    fun getViewModel(): BaseViewModel = viewModel
    fun requireViewModel(): BaseViewModel = viewModel
    private var dialogBuilder: AlertDialog.Builder? = null
    var dialog: AlertDialog? = null

    open fun initViews() {

    }

    open fun initObservers() {

    }

    open fun initListeners() {

    }

    open val usesActivityViewModel: Boolean
        get() = false

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObservers()
        initListeners()
    }

    @CallSuper
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created here because onCreateView returns it and has no inflation of its own.
        binding = createBinding()

        viewModel = createViewModel()

    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun createBinding(): VBinding

    abstract fun getViewModelClass(): Class<*>

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): ViewModel {
        // When true the view model is taken from requireActivity() and shared with the activity; when false it
        // is scoped to this fragment alone.
        return if (usesActivityViewModel) {
            ViewModelProvider(requireActivity()).get(getViewModelClass() as Class<androidx.lifecycle.ViewModel>) as ViewModel
        } else {
            ViewModelProvider(this).get(getViewModelClass() as Class<androidx.lifecycle.ViewModel>) as ViewModel
        }
    }


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Built only once; later calls re-show the same dialog and keep the first message. A null context
     * throws, and that is swallowed, so nothing is shown.
     */
    fun showLoadingDialog(message: String?) {
        try {
            if (dialog == null) {
                val prefs = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val spEditor = prefs.edit()
                val nightMode = prefs.getBoolean("nightmode", false)
                if (!nightMode) {
                    dialogBuilder = AlertDialog.Builder(context, R.style.MyDialogTheme)
                } else {
                    dialogBuilder = AlertDialog.Builder(context, R.style.MyDialogThemeDark)
                }

                val inflater = layoutInflater

                @SuppressLint("InflateParams") val dialogView =
                    inflater.inflate(R.layout.custom_loading_dialog, null)
                val textView = dialogView.findViewById<TextView>(R.id.loadingStatusTextView)

                dialogBuilder?.setView(dialogView)
                textView.text = message
                dialog = dialogBuilder?.create()
                // Neither back nor an outside tap dismisses it, so dismissDialog is the only way
                // to close it.
                dialog?.setCancelable(false)
                dialog?.show()
            } else {
                dialog?.show()
            }
        } catch (ignored: Exception) {
        }

    }

}
