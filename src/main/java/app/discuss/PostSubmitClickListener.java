/*
 * Handles a tap on the post editor's submit button. It hides the keyboard, then either submits or
 * explains what is missing. Outside result mode it requires text or an image, and for MCQ posts it
 * also requires at least two filled options and a selected answer. It then checks the post bitmap
 * held by LargeDataHandler. With no bitmap, or with a bitmap that already has an uploaded path, it
 * sets request type 13 and submits; with a bitmap but no path it asks whether to retry the upload
 * or remove the image.
 */
package app.discuss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostSubmitClickListener implements View.OnClickListener {
    public final CreatePostBase base;
    /**
     * The only constructor sets this to true, so every message below appears as a Snackbar rather
     * than a Toast.
     */
    public final boolean useSnackbar;

    public PostSubmitClickListener(CreatePostBase CreatePostBase) {
        this.base = CreatePostBase;
        this.useSnackbar = true;
    }

    @Override
    public final void onClick(View view) {
        CreatePostBase base = this.base;
        ((InputMethodManager) base.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // A result share skips every check below and submits at once.
        if (base.isResultMode()) {
            base.submitPost();
        } else {
            boolean hasImage = base.getHasPostImage();
            boolean useSnackbar = this.useSnackbar;
            // An image alone is enough to continue. Without one, text that is blank after trimming
            // is rejected.
            if (!hasImage && base.questionEditText.getText().toString().trim().isEmpty()) {
                if (useSnackbar) {
                    Snackbar.make(view, "Please fill in your message or image to be posted.", 0).show();
                } else {
                    Toast.makeText(base, "Please fill in your message or image to be posted.", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (base.isMcq) {
                    // Counts options that are non-blank after trimming. For example, "A", " " and
                    // "" give a count of 1, which the single-option check below rejects.
                    int filledOptions = 0;
                    for (int i = 0; i < base.options.size(); i++) {
                        if (!((String) base.options.get(i)).isEmpty()) {
                            String option = (String) base.options.get(i);
                            if (!option.trim().isEmpty()) {
                                option.replaceAll(",", "&#44");
                                filledOptions++;
                            }
                        }
                    }
                    if (filledOptions == 0) {
                        if (useSnackbar) {
                            Snackbar.make(view, "Options can not be empty in MCQ", 0).show();
                            return;
                        }
                        Toast.makeText(base, "Options can not be empty in MCQ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An MCQ needs at least two filled options; blank options are allowed
                    // alongside them.
                    if (filledOptions == 1) {
                        if (useSnackbar) {
                            Snackbar.make(view, "Can not have a single option in MCQ", 0).show();
                            return;
                        }
                        Toast.makeText(base, "Can not have a single option in MCQ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a selectedAnswer of -1 blocks submission here; any other value is
                    // accepted.
                    if (base.selectedAnswer == -1) {
                        if (useSnackbar) {
                            Snackbar.make(view, "Select either the correct answer or the checkbox if you are not sure.", 0)
                                    .show();
                            return;
                        }
                        Toast.makeText(base, "Select either the correct answer or the checkbox if you are not sure.", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // A non-null bitmap means an image is attached, so an uploaded path must exist
                // before the post can be submitted with it.
                if (LargeDataHandler.getInstance().getMDiscussPostBitmap() != null) {
                    if (base.getUploadedImagePath() != null) {
                        base.setRequestType(13);
                        base.submitPost();
                    } else {
                        // The dialog theme follows the nightmode flag in LoginPref, and a missing
                        // flag gives the day style.
                        SharedPreferences sharedPreferences = base.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        AlertDialog.Builder builder;
                        if (!sharedPreferences.getBoolean("nightmode", false)) {
                            builder = new AlertDialog.Builder(base, 2132017548);
                        } else {
                            builder = new AlertDialog.Builder(base, 2132017549);
                        }
                        builder.setMessage("Image was not uploaded successfully. Would you like to retry or remove image ?");
                        // Retry and Remove map to PostImageDialogListener modes 1 and 2, which
                        // call retryImageUpload and removeImage(true).
                        builder.setPositiveButton("Retry", new PostImageDialogListener(base, 1));
                        builder.setNegativeButton("Remove", new PostImageDialogListener(base, 2));
                        builder.show();
                    }
                } else {
                    // With no bitmap there is nothing to upload, so the post is submitted straight
                    // away with the same request type.
                    base.setRequestType(13);
                    base.submitPost();
                }
            }
        }
    }
}
