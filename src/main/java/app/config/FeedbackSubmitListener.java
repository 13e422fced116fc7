/*
 * Handles a feedback submit click. Non-empty text goes with the key to
 * DialogActions.submitFeedback, the host dialog closes, a thank-you toast shows and a rating-done
 * flag is written to preferences; empty text only shows a warning toast. Nothing happens if no
 * DialogActions was supplied.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;

public final class FeedbackSubmitListener implements View.OnClickListener {

    public final DialogActions dialog;
    public final EditText editText;
    public final String key;
    public final Boolean[] flags;
    public final AlertDialog host;
    public final Activity activity;

    public FeedbackSubmitListener(DialogActions dialog, EditText editText, String key, Boolean[] flags, AlertDialog host, FragmentActivity activity) {
        this.dialog = dialog;
        this.editText = editText;
        this.key = key;
        this.flags = flags;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogActions actions;
        Context context;
        if ((actions = dialog) != null) {
            context = activity;
            // The check runs on the raw text, so input made only of spaces still counts as
            // feedback.
            if (editText.getText().toString().length() > 0) {
                String feedback = editText.getText().toString();
                actions.submitFeedback(key, feedback);
                // This is set before host.dismiss so that a mode-0 ConditionalDismissListener
                // sharing this array sees true and does not call dismiss on the actions again.
                flags[0] = true;
                host.dismiss();
                Toast.makeText(context, "Thankyou for your feedback", Toast.LENGTH_SHORT).show();

                try {
                    String[] prefNames = AppPrefs.names;
                    // commit writes synchronously before onClick returns; an exception here is
                    // printed, and by then the dialog is closed and the toast has shown.
                    SharedPreferences.Editor editor = context.getSharedPreferences("ob_nightmode", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("rating_done", true);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "Feedback can't be empty...", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
