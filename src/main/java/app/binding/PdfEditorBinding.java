/*
 * Holds every view of a PDF screen, thirty references in all. These include the root relative
 * layout, top and bottom panels, two PDF viewers, an expandable action button with two options,
 * several icons, a search field, a circular progress bar and two nested bindings. Nothing here
 * inflates or finds views; a caller builds the object once with every reference already found.
 * After that the fields stay fixed, since all are final.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;

import in.quaralix.prep.views.CircularIndicatorProgressBar;

import holders.InflatedLinearBinding;

public final class PdfEditorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final View loadingView;

  /**
   * A nested binding for the footer, so its views are reached through its own fields.
   */
  @NonNull
  public final FooterBinding footerBinding;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView topBarOverlay;

  @NonNull
  public final ImageView toolIconThree;

  @NonNull
  public final FabOption primaryFab;

  /**
   * This viewer type is com.github.barteksc.pdfviewer.PDFView. It is a different class from
   * secondaryPdfView's type, and one cannot be assigned to the other.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ExpandableFabLayout expandableFab;

  @NonNull
  public final FabOption secondaryFab;

  /**
   * InflatedLinearBinding comes from the holders package, not this one.
   */
  @NonNull
  public final InflatedLinearBinding infoLayer;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final CircularIndicatorProgressBar circularProgress;

  /**
   * Fully qualified because a different class of the same simple name, PDFView, is already
   * imported for pdfView.
   */
  @NonNull
  public final com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView secondaryPdfView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * There are thirty positional parameters, nine of them ImageViews and four RelativeLayouts or
   * LinearLayouts. Arguments of the same type can be swapped without a compile error, so the
   * caller must follow this exact order.
   */
  public PdfEditorBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout topPanel,
      @NonNull RelativeLayout middleLayout, @NonNull View loadingView,
      @NonNull FooterBinding footerBinding, @NonNull LinearLayout bottomPanel,
      @NonNull ImageView iconOne, @NonNull ImageView topBarOverlay,
      @NonNull ImageView toolIconThree, @NonNull FabOption primaryFab, @NonNull PDFView pdfView,
      @NonNull ImageView closeIcon, @NonNull View divider, @NonNull View dividerBottom,
      @NonNull ExpandableFabLayout expandableFab, @NonNull FabOption secondaryFab,
      @NonNull InflatedLinearBinding infoLayer, @NonNull ImageView overlayView,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull TextView titleText, @NonNull RelativeLayout infoLayout,
      @NonNull TextView infoText, @NonNull CircularIndicatorProgressBar circularProgress,
      @NonNull com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView secondaryPdfView,
      @NonNull ImageView badgeIcon, @NonNull AppCompatEditText searchInput,
      @NonNull TextView hintText, @NonNull LinearLayout bottomBar) {
    this.rootLayout = rootLayout;
    this.topPanel = topPanel;
    this.middleLayout = middleLayout;
    this.loadingView = loadingView;
    this.footerBinding = footerBinding;
    this.bottomPanel = bottomPanel;
    this.iconOne = iconOne;
    this.topBarOverlay = topBarOverlay;
    this.toolIconThree = toolIconThree;
    this.primaryFab = primaryFab;
    this.pdfView = pdfView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.expandableFab = expandableFab;
    this.secondaryFab = secondaryFab;
    this.infoLayer = infoLayer;
    this.overlayView = overlayView;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.circularProgress = circularProgress;
    this.secondaryPdfView = secondaryPdfView;
    this.badgeIcon = badgeIcon;
    this.searchInput = searchInput;
    this.hintText = hintText;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root field here is named rootLayout rather than rootView, unlike the other bindings.
    return rootLayout;
  }

}
