/*
 * Builds the app's themed alert dialogs from one shared instance. Both methods read the
 * "nightmode" flag from the "LoginPref" preferences to pick the day or night dialog style.
 * showMessageDialog inflates a custom layout, keeps the created dialog in the dialog field and
 * wires its single button to a DispatchingClickListener that receives this helper and the caller's
 * DismissCallback. showConfirmDialog builds a plain title, message and two-button dialog whose
 * buttons are handled by DialogButtonListener.
 */
package app.datepicker

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.activityinject.DialogCancelListener
import app.config.Constants
import app.currentaffairs.DispatchingClickListener
import app.listener.DismissCallback
import `in`.quaralix.prep.R

class DialogHelper {
    /**
     * Set by showMessageDialog to the dialog it last created and replaced on each call;
     * showConfirmDialog does not touch it.
     */
    var dialog: AlertDialog? = null

    companion object {
        private var instance: DialogHelper? = null

        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): DialogHelper {
            if (instance == null) {
                instance = DialogHelper()
            }
            return instance!!
        }
    }

    fun showMessageDialog(
        context: AppCompatActivity,
        message: String,
        destinationMapper: DismissCallback?
    ) {
        val view = context.layoutInflater.inflate(R.layout.token_denied_dialog, null)
        val appVersion = Constants.values
        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        val nightMode = pref.getBoolean("nightmode", false)
        // A missing flag counts as day mode.
        var builder = if (!nightMode) {
            AlertDialog.Builder(context, R.style.AppThemeDialogTitle)
        } else {
            AlertDialog.Builder(context, R.style.AppThemeDialogTitleNight)
        }
        this.dialog = builder.create()
        val viewSolutionButton: Button = view.findViewById(R.id.button_solution)
        val summaryLabel: TextView = view.findViewById(R.id.tv_summary)
        val msgBody: TextView = view.findViewById(R.id.tv_message)
        // The custom view is attached before show(), since AlertDialog only lays out a view that
        // is set before it is shown.
        if (this.dialog != null) {
            this.dialog!!.setView(view)
        }
        if (this.dialog != null) {
            this.dialog!!.show()
        }
        // With no callback the dialog is a plain acknowledgement. With one, touches outside no
        // longer dismiss it, and a cancel such as the back key goes to DialogCancelListener
        // instead.
        if (destinationMapper == null) {
            viewSolutionButton.text = "Ok"
        } else {
            viewSolutionButton.text = "View solutions"
            if (this.dialog != null) {
                this.dialog!!.setCanceledOnTouchOutside(false)
            }
            if (this.dialog != null) {
                this.dialog!!.setOnCancelListener(DialogCancelListener(context, 4))
            }
        }
        summaryLabel.text = "Summary"
        msgBody.text = message
        // The listener gets this helper, so it can reach the stored dialog, along with the
        // callback, which may be null.
        viewSolutionButton.setOnClickListener(
            DispatchingClickListener(
                this,
                19,
                destinationMapper
            )
        )
    }

    fun showConfirmDialog(
        context: androidx.appcompat.app.AppCompatActivity,
        parentHandler: Any?,
        dialogTitle: String?,
        messageBody: String?,
        positiveLabel: String?,
        negativeLabel: String?
    ) {
        val appVersion = Constants.values
        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        val nightMode = pref.getBoolean("nightmode", false)
        val builder = if (!nightMode) {
            androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppThemeDialogTitle)
        } else {
            androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppThemeDialogTitleNight)
        }
        // Not cancelable, so the back key and outside touches do nothing and the user must press
        // one of the two buttons.
        builder.setCancelable(false)
        builder.setTitle(dialogTitle)
        builder.setMessage(messageBody)
        builder.setPositiveButton(positiveLabel, DialogButtonListener(parentHandler, 0))
        builder.setNegativeButton(negativeLabel, DialogButtonListener(parentHandler, 1))
        // The confirm dialog is not kept in the dialog field, so this helper cannot dismiss it
        // later.
        val alertDialog = builder.create()
        alertDialog?.show()
    }
}
