/*
 * Submit handler for the rating dialog that branches on the shown rating text. A rating of exactly
 * "5.0" may record a follow-up date five days ahead, then opens a second dialog with the bar
 * preset to five stars. Any other value is logged as an event and passed to
 * DialogHelper.showRatingDialog. Both paths clear the caller's selected[0] flag and dismiss the
 * current dialog.
 */
package app.config;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.internal.ads.DA;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.analytics.EventTracker;
import app.adapters.DialogClickListener;

public final class RatingSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogActions actions;
    public final AppCompatActivity activity;
    public final DialogHelper host;
    public final boolean fromBack;
    public final boolean[] selected;
    public final TextView ratingText;

    public RatingSubmitListener(DialogHelper dialogHelper, TextView textView, boolean[] zArr, AlertDialog alertDialogRef, AppCompatActivity activityHost, boolean z, DialogActions actionDelegate) {
        this.host = dialogHelper;
        this.ratingText = textView;
        this.selected = zArr;
        this.dialog = alertDialogRef;
        this.activity = activityHost;
        this.fromBack = z;
        this.actions = actionDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // This is an exact string match. A float 5 turned into a string reads "5.0", which is how
        // RatingChangeListener formats ratings; any other text, such as "4.5", takes the second
        // path.
        if (this.ratingText.getText().toString().equals("5.0")) {
            this.selected[0] = false;
            this.dialog.dismiss();
            this.host.getClass();
            // This runs only when the dialog came from back. The date five days from now (Calendar
            // field 5 is the day of month) is formatted as yyyy/MM/dd and passed to b. The open
            // count is reset to 0 through the editor held in O and committed synchronously.
            if (this.fromBack) {
                DA sharedPrefManager = new DA(this.activity, "pref.rule.base");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(5, 5);
                sharedPrefManager.b("pref.app.spec.date", "pref.app.spec.date");
                sharedPrefManager.b("pref.rule.rating.intervel", new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime()));
                ((SharedPreferences.Editor) sharedPrefManager.O).putInt("pref.app.open", 0);
                ((SharedPreferences.Editor) sharedPrefManager.O).commit();
            }
            AlertDialog dialog = null;
            View dialogView = this.activity.getLayoutInflater().inflate(2131558565, null);
            String[] strArr = Constants.ENTRIES;
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("LoginPref", 0);
            sharedPreferences.edit();
            // The follow-up dialog's theme depends on the nightmode flag in the LoginPref
            // preferences.
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                dialog = new AlertDialog.Builder(this.activity, 2132017548).create();
            } else {
                dialog = new AlertDialog.Builder(this.activity, 2132017549).create();
            }
            RatingBar ratingBar = (RatingBar) dialogView.findViewById(2131362499);
            TextView textView = (TextView) dialogView.findViewById(2131362496);
            TextView textView2 = (TextView) dialogView.findViewById(2131362495);
            ratingBar.setRating(5.0f);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setView(dialogView);
            dialog.show();
            // Listeners are attached after show. One text view gets a DialogClickListener built
            // with this activity and the new dialog, and the other gets a DialogDismissListener.
            // The dialog's dismiss listener is a DismissDialogListener built with actions.
            DialogClickListener clickDelegate = new DialogClickListener(this.activity, dialog);
            textView.setOnClickListener(clickDelegate);
            textView2.setOnClickListener(new DialogDismissListener(dialog, 0));
            dialog.setOnDismissListener(new DismissDialogListener(this.actions));
            ratingBar.setOnRatingBarChangeListener(new RatingBarMaxListener(ratingBar));
            return;
        }
        DA sharedPrefManager2 = new DA(this.activity, "pref.rule.base");
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        calendar2.add(5, 5);
        sharedPrefManager2.b("pref.app.spec.date", "pref.app.never.date");
        EventTracker.getInstance2().getClass();
        // The event name is the rating text plus a suffix; for example, "3.0" gives
        // "3.0_rating_click".
        EventTracker.logContentEvent(this.activity, this.ratingText.getText().toString() + "_rating_click", "rating_click", "basic_app_events");
        this.selected[0] = false;
        this.dialog.dismiss();
        String ratingValue = this.ratingText.getText().toString();
        this.host.getClass();
        DialogHelper.showRatingDialog(this.activity, this.fromBack, this.actions, ratingValue);
    }
}
