/*
 * Routes clicks on the comment screen to one of four actions, chosen by the type code given at
 * construction: going back, picking an image after a storage-permission check, confirming removal
 * of the attached image, or sending a comment. The send path builds an addcomment request map,
 * using the post id from the activity's intent extras. It then disables the send button and hands
 * the map to the view model together with the activity's commentResult. The removal prompt is an
 * AlertDialog stored in the activity's dialog field, and its buttons are ImageRemoveDialogListener
 * instances that point back at this listener.
 */
package app.discuss;

import app.binding.DiscussBinding;
import app.config.Constants;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import navigation.DiscussNavigator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

import java.util.HashMap;

/**
 * One instance is made per bound view. The type selects the action, and the activity is the screen
 * that every action reads and writes.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final int type;
    public final DiscussCommentActivity activity;

    public CommentClickListener(DiscussCommentActivity discussCommentActivity, int type) {
        this.type = type;
        this.activity = discussCommentActivity;
    }

    @Override
    public final void onClick(View view) {
        DiscussCommentActivity discussCommentActivity = this.activity;
        // Type 0 goes back, 1 picks an image, 2 asks before removing the image, and any other
        // value sends the comment.
        switch (this.type) {
            case 0:
                discussCommentActivity.onBackPressed();
                return;
            case 1:
                discussCommentActivity.getClass();
                // A result other than 0 (PERMISSION_GRANTED) returns before pickImage. The click
                // then either shows the rationale or requests the permission under request code
                // 701.
                if (ContextCompat.checkSelfPermission(discussCommentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(discussCommentActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        discussCommentActivity.showPermissionRationale(true);
                        return;
                    } else {
                        ActivityCompat.requestPermissions(discussCommentActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 701);
                        return;
                    }
                }
                discussCommentActivity.pickImage();
                return;
            case 2:
                // Any earlier dialog held in the field is dismissed before the field is replaced,
                // so it is not left on screen with no reference.
                Dialog dialog = discussCommentActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                String[] labels = Constants.optionLabels;
                SharedPreferences sharedPreferences = discussCommentActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // The theme follows the "nightmode" flag in "LoginPref". A missing flag reads as
                // false and takes the first theme.
                if (!sharedPreferences.getBoolean("nightmode", false)) {
                    discussCommentActivity.dialog = new AlertDialog.Builder(discussCommentActivity, 2132017548).create();
                } else {
                    discussCommentActivity.dialog = new AlertDialog.Builder(discussCommentActivity, 2132017549).create();
                }
                discussCommentActivity.dialog.setMessage("Are you sure you want to remove this image ?");
                // Button -1 (positive) removes the image through type 0, and -2 (negative)
                // dismisses through type 1. With setCancelable(false), these buttons are the only
                // way out.
                discussCommentActivity.dialog.setButton(-1, "Remove", new ImageRemoveDialogListener(this, 0));
                discussCommentActivity.dialog.setButton(-2, "Cancel", new ImageRemoveDialogListener(this, 1));
                discussCommentActivity.dialog.setCancelable(false);
                discussCommentActivity.dialog.show();
                return;
            default:
                String url;
                // When the navigator is unavailable, nothing is sent. The unavailable notice is
                // shown only if the activity is non-null.
                if (!DiscussNavigator.isAvailable()) {
                    if (discussCommentActivity != null) {
                        DiscussNavigator.showUnavailable(discussCommentActivity, null, 2);
                        return;
                    }
                    return;
                } else if (discussCommentActivity.hasImage && (url = discussCommentActivity.imageUrl) != null && !url.isEmpty()) {
                    discussCommentActivity.toggleComposer(false);
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("taskid", "addcomment");
                    hashMap.put("posthtml", "<img src=\"" + discussCommentActivity.imageUrl + "\">");
                    hashMap.put("postid", discussCommentActivity.getIntent().getExtras().getString("_EXTRA_POST_ID"));
                    ((DiscussBinding) discussCommentActivity.binding).sendButton.setEnabled(false);
                    ((DiscussViewModel) discussCommentActivity.viewModel).fetchData(discussCommentActivity.commentResult, hashMap);
                    return;
                } else if (((DiscussBinding) discussCommentActivity.binding).commentInput.getText().toString().trim().length() <= 0) {
                    return;
                } else {
                    discussCommentActivity.toggleComposer(false);
                    HashMap textMap = new HashMap<>();
                    textMap.put("taskid", "addcomment");
                    // The trimmed text is sent as posthtml. For example, "  hi  " is sent as "hi".
                    textMap.put("posthtml", ((DiscussBinding) discussCommentActivity.binding).commentInput.getText().toString().trim());
                    textMap.put("postid", discussCommentActivity.getIntent().getExtras().getString("_EXTRA_POST_ID"));
                    ((DiscussBinding) discussCommentActivity.binding).sendButton.setEnabled(false);
                    ((DiscussViewModel) discussCommentActivity.viewModel).fetchData(discussCommentActivity.commentResult, textMap);
                    return;
                }
        }
    }
}
