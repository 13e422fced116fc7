package app.config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Both modes open the app's store page and then close the dialog.
 */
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
                // Starts from the given context.
                this.context.startActivity(intent);
                // The dialog closes only after startActivity returns; if it throws, the dialog
                // stays open.
                dialogInterface.dismiss();
                return;
            }
            default: {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
                this.context.startActivity(intent);
                dialogInterface.dismiss();
            }
        }
    }
}
