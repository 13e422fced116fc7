package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.budiyev.android.codescanner.CodeScannerView;


/**
 * Holds a QR scanner screen: the CodeScannerView, a preview container, an overlay and four corner
 * images.
 */
public final class QrScannerBinding implements androidx.viewbinding.ViewBinding {
   public final RelativeLayout rootLayout;

   public final Button actionButton;

   public final TextView messageText;

   public final AppCompatImageView topLeftImage;

   public final AppCompatImageView topRightImage;

   public final AppCompatImageView bottomLeftImage;

   public final AppCompatImageView bottomRightImage;

   public final FrameLayout previewContainer;

   public final View overlayView;

   public final CodeScannerView scannerView;

   /**
    * The four corner images share one type, so their argument order decides which corner each
    * field names.
    */
   public QrScannerBinding(
      RelativeLayout rootLayout,
      Button actionButton,
      TextView messageText,
      AppCompatImageView topLeftImage,
      AppCompatImageView topRightImage,
      AppCompatImageView bottomLeftImage,
      AppCompatImageView bottomRightImage,
      FrameLayout previewContainer,
      View overlayView,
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
      this.overlayView = overlayView;
      this.scannerView = scannerView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

}
