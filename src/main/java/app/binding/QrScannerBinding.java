/*
 * Binds the QR scanner screen. inflate builds the layout, requires nine children found below the
 * root, and passes them with the root to the constructor as an action button, a message, four
 * corner images, the preview frame, the scan line and the code scanner view. After construction it
 * fills the two mutable fields: the optional progress bar and the overlay alias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import in.quaralix.prep.R;


public final class QrScannerBinding implements androidx.viewbinding.ViewBinding {
   public final RelativeLayout rootLayout;

   public final Button actionButton;

   public final TextView messageText;

   public final AppCompatImageView topLeftImage;

   public final AppCompatImageView topRightImage;

   public final AppCompatImageView bottomLeftImage;

   public final AppCompatImageView bottomRightImage;

   public final FrameLayout previewContainer;

   public final View scanLine;

   public final CodeScannerView scannerView;

   /** Spinner shown while a scanned code is being handled (qr_progress_bar). */
   public ProgressBar progressBar;

   /** The moving scan line inside the preview frame; the same view as scanLine. */
   public View overlayView;

   public QrScannerBinding(
      RelativeLayout rootLayout,
      Button actionButton,
      TextView messageText,
      AppCompatImageView topLeftImage,
      AppCompatImageView topRightImage,
      AppCompatImageView bottomLeftImage,
      AppCompatImageView bottomRightImage,
      FrameLayout previewContainer,
      View scanLine,
      CodeScannerView scannerView
   ) {
      this.rootLayout = rootLayout;
      this.actionButton = actionButton;
      this.messageText = messageText;
      this.topLeftImage = topLeftImage;
      this.topRightImage = topRightImage;
      this.bottomLeftImage = bottomLeftImage;
      this.bottomRightImage = bottomRightImage;
      this.previewContainer = previewContainer;
      this.scanLine = scanLine;
      this.scannerView = scannerView;
   }

   /** Inflates the QR scanner layout and binds its views. */
   public static QrScannerBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_qr_scanner, null, false);
      // Array positions must line up with the casts and constructor arguments below: views[7]
      // comes from the overlay id and becomes scanLine, and views[8] is the scanner view.
      // Reordering ids without the casts gives ClassCastException or views in the wrong fields.
      int[] ids = {R.id.qr_action_button, R.id.qr_message_text, R.id.qr_top_left_image, R.id.qr_top_right_image,
            R.id.qr_bottom_left_image, R.id.qr_bottom_right_image, R.id.qr_preview_container, R.id.qr_overlay_view,
            R.id.qr_scanner_view};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindings.findChildViewById(root, ids[i]);
         // The first missing id stops the loop and its resource name goes into the
         // NullPointerException, so later ids are not checked.
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
         }
      }
      QrScannerBinding binding = new QrScannerBinding((RelativeLayout) root, (Button) views[0], (TextView) views[1],
            (AppCompatImageView) views[2], (AppCompatImageView) views[3], (AppCompatImageView) views[4],
            (AppCompatImageView) views[5], (FrameLayout) views[6], views[7], (CodeScannerView) views[8]);
      // Looked up outside the required list, so a layout without this id leaves progressBar null
      // instead of throwing.
      binding.progressBar = root.findViewById(R.id.qr_progress_bar);
      binding.overlayView = binding.scanLine;
      return binding;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

}
