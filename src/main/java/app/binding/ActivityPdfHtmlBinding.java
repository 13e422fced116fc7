package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Holds the PDF text screen: a bar with back, title and go-to-page, and the list of page texts
 * (contentView; recyclerView is the same list).
 */
public final class ActivityPdfHtmlBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final TextView titleText;
  @NonNull public final ImageView gotoPageButton;
  @NonNull public final RecyclerView contentView;
  @NonNull public final RecyclerView recyclerView;

  private ActivityPdfHtmlBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull ImageView gotoPageButton,
      @NonNull RecyclerView contentView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.gotoPageButton = gotoPageButton;
    this.contentView = contentView;
    this.recyclerView = contentView;
  }

  @NonNull
  public static ActivityPdfHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_pdf_html, null, false);
    return new ActivityPdfHtmlBinding((LinearLayout) root, root.findViewById(R.id.pdf_html_back),
        root.findViewById(R.id.pdf_html_title), root.findViewById(R.id.pdf_html_goto),
        root.findViewById(R.id.pdf_html_content));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
