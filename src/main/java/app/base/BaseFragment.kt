package app.base

import G9.G2_2
import Z1.a_2
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.v_2
import `in`.quaralix.prep.R

/**
 * Fragment base; binding and viewModel are set in g0, before k0 returns binding.q() as the view.
 */
abstract class BaseFragment<VBinding : a_2,ViewModel : BaseViewModel> : v_2 () {

    lateinit var binding : VBinding

    lateinit var viewModel: BaseViewModel
    private var dialogBuilder: AlertDialog.Builder? = null
    private var dialog: AlertDialog? = null

    open fun initViews() {

    }

    open fun initObservers() {

    }

    open fun initListeners() {

    }

    open val usesActivityViewModel: Boolean
        get() = false

    @CallSuper
    final override fun E0(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObservers()
        initListeners()
    }

    @CallSuper
    override fun Z(savedInstanceState: Bundle?) {
        super.Z(savedInstanceState)
    }

    @CallSuper
    override fun g0(savedInstanceState: Bundle?) {
        super.g0(savedInstanceState)
        // The binding is created here because k0 returns it and has no inflation of its own.
        binding = createBinding()

        viewModel = getViewModel()

    }

    @CallSuper
    override fun n0() {
        super.n0()
    }

    abstract fun createBinding(): VBinding

    abstract val viewModelClass: Class<*>

    @Suppress("UNCHECKED_CAST")
    private fun getViewModel(): ViewModel {
        // When true the view model is taken from L0() and shared with the activity; when false it
        // is scoped to this fragment alone.
        return if (usesActivityViewModel) {
            G2_2(L0()).G(viewModelClass) as ViewModel
        } else {
            G2_2(this).G(viewModelClass) as ViewModel
        }
    }


    final override fun k0(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.q()
    }

    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Built only once; later calls re-show the same dialog and keep the first message. A null F()
     * throws, and that is swallowed, so nothing is shown.
     */
    fun showLoadingDialog(message: String?) {
        try {
            if (dialog == null) {
                val prefs = F()!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val spEditor = prefs.edit()
                val nightMode = prefs.getBoolean("nightmode", false)
                if (!nightMode) {
                    dialogBuilder = AlertDialog.Builder(F(), R.style.MyDialogTheme)
                } else {
                    dialogBuilder = AlertDialog.Builder(F(), R.style.MyDialogThemeDark)
                }

                val inflater = K()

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
