/*
 * Dialog button handler shared by the post editor (mode 0) and the comment screen (any other
 * mode). It first closes that screen's permission dialog. It then either asks again for permission
 * to write to external storage, with request code 701, or opens the system settings page for this
 * app so the user can grant the permission there.
 */
package app.discuss;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.base.BaseActivity;
import androidx.core.app.ActivityCompat;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;
    /**
     * When true, the permission prompt is requested again. When false, the settings page opens
     * instead.
     */
    public final boolean canRequestAgain;

    public PermissionDialogListener(BaseActivity BaseActivity, boolean z, int i) {
        this.mode = i;
        this.activity = BaseActivity;
        this.canRequestAgain = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            // Mode 0 requires the activity to be a CreatePostBase; any other type throws
            // ClassCastException at the cast.
            case 0: {
                CreatePostBase base = (CreatePostBase) this.activity;
                base.getPermissionDialog().dismiss();
                // The prompt is shown again only on API level 29 or lower. On newer levels this
                // branch always falls back to settings, even when asking again is allowed.
                if (this.canRequestAgain && Build.VERSION.SDK_INT <= 29) {
                    ActivityCompat.requestPermissions(base, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 701);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package: URI naming this app makes the settings screen open on this app's
                    // own details page.
                    intent.setData(Uri.fromParts("package", base.getPackageName(), null));
                    base.startActivity(intent);
                }
                return;
            }
            default: {
                // Other modes require a DiscussCommentActivity. This branch has no API level
                // check, so the flag alone chooses between asking again and opening settings.
                DiscussCommentActivity commentActivity = (DiscussCommentActivity) this.activity;
                commentActivity.alertDialog.dismiss();
                if (this.canRequestAgain) {
                    ActivityCompat.requestPermissions(commentActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 701);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", commentActivity.getPackageName(), null));
                    commentActivity.startActivity(intent);
                }
                return;
            }
        }
    }
}
