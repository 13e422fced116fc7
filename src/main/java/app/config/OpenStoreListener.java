/*
 * Dialog button handler that opens the app's store listing through an ACTION_VIEW intent on a
 * market URI and then dismisses the dialog. Mode 1 catches ActivityNotFoundException, so its
 * dialog closes even when no app can handle the intent.
 */
package app.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenStoreListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final Context context;

    public OpenStoreListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        switch (this.mode) {
            case 1: {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
                try {
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open the store page.
                }
                // The dialog closes after startActivity returns or fails.
                dialogInterface.dismiss();
                return;
            }
            default: {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
                // In this mode nothing catches a failure from startActivity, so an exception
                // leaves onClick before the dismiss below.
                this.context.startActivity(intent);
                dialogInterface.dismiss();
            }
        }
    }
}
