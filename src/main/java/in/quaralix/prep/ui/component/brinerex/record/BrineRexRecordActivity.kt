/*
 * Hosts a recording screen. Once the base class builds the app-bar layout, it styles the window
 * and toolbar, sets the subtitle from the "heading" extra, and shows a RecordFragment if
 * LargeDataHandler holds a brineRexModel; otherwise it closes. Back presses from the system or the
 * toolbar go through handleExit. That method asks for confirmation while answered is false and
 * otherwise finishes, first opening HomeActivity when this is the task root and the launch intent
 * carries "com.from". leaveWithoutConfirmation and its companion wrapper skip that check.
 */
package `in`.quaralix.prep.ui.component.brinerex.record

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.binding.AppBarScreenBinding
import app.player.RecordFragment
import app.player.ViewComponentMarker
import app.ui2.BaseHiltActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel

class BrineRexRecordActivity : BaseHiltActivity(13), ViewComponentMarker {

    /**
     * Starts true, so no confirmation dialog appears unless something sets it to false.
     */
    @JvmField
    var answered: Boolean = true

    /** Set while a recording is still owed; the record screen clears it once submit is offered. */
    var isRecordPending = true
    /**
     * An alias that reads and writes isRecordPending, keeping no state of its own.
     */
    var isWaiting: Boolean
        get() = isRecordPending
        set(value) { isRecordPending = value }

    /** Handle exit with confirmation if unanswered. */
    fun handleExit() {
        try {
            if (!answered) {
                AlertDialog.Builder(this).apply {
                    setTitle("Exit")
                    setMessage("Are you sure you want to exit \nwithout answering the question ?")
                    // Calls the base class's back handling directly, because calling this class's
                    // onBackPressed would reopen this dialog.
                    setPositiveButton("Exit") { _, _ ->
                        super@BrineRexRecordActivity.onBackPressed()
                    }
                    setNegativeButton("No") { _, _ -> /* no-op */ }
                    create().show()
                }
            } else {
                if (!isTaskRoot) {
                    finish()
                } else {
                    // Extras count only if they contain "com.from"; otherwise from is null and the
                    // screen just finishes.
                    val from = intent?.extras?.takeIf { intent != null && it.containsKey("com.from") }
                    if (from != null) {
                        // When this screen is the task root, finishing alone would leave the task
                        // without a screen, so HomeActivity is started first.
                        startActivity(Intent(this@BrineRexRecordActivity, HomeActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while building the dialog or navigating still closes the screen.
            e.printStackTrace()
            finish()
        }
    }

    /**
     * The toolbar's navigation click also calls this, so both paths share the same exit rules.
     */
    override fun onBackPressed() {
        handleExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags and the background are set before super.onCreate, so they are in place
        // before the base class inflates the layout.
        val window = window
        val background = getResources().getDrawable(R.drawable.app_background)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent))
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun createBinding(): AppBarScreenBinding = AppBarScreenBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BrineRexViewModel> = BrineRexViewModel::class.java

    override fun initViews() {
        try {
            val backDrawable: Drawable = getResources().getDrawable(R.drawable.ic_back_ios)
            backDrawable.setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_ATOP)

            with(getBinding() as AppBarScreenBinding) {
                toolbar.setNavigationIcon(backDrawable)
                toolbar.setNavigationOnClickListener { onBackPressed() }

                // set subtitle from intent "heading" or default
                val heading = intent?.extras?.getString("heading")
                // Falls back to the default subtitle when the extra is missing or an empty string.
                if (heading.isNullOrEmpty()) {
                    subtitleText.text = "Spoken English"
                } else {
                    subtitleText.text = intent?.extras?.getString("heading")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupObservers() {
        val model = LargeDataHandler.getInstance()?.brineRexModel
        // Without the shared model there is nothing to record, so the screen closes instead of
        // showing the fragment.
        if (model == null) {
            finish()
        } else {
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, at the cost of possibly losing this transaction.
            supportFragmentManager.beginTransaction().replace(2131362364, RecordFragment(), null).commitAllowingStateLoss()
        }
    }

    override fun setupListeners() {}

    /** Leaves through the base class's back handling, past this screen's exit confirmation. */
    fun leaveWithoutConfirmation() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /** The Exit button of the leave dialog (DialogClickHandler's last kind). */
        @JvmStatic
        fun finishRecording(activity: BrineRexRecordActivity) = activity.leaveWithoutConfirmation()
    }
}
