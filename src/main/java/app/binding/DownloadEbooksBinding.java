package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of activity_download_ebooks: a section's e-book files with loading and retry panels.
 */
public final class DownloadEbooksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout errorLayout;

  public DownloadEbooksBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerview,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout errorLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.recyclerview = recyclerview;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadEbooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_ebooks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadEbooksBinding bind(@NonNull View rootView) {
    return new DownloadEbooksBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.reading_back_button),
        (TextView) rootView.findViewById(R.id.title_text),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (ProgressBar) rootView.findViewById(R.id.progress_bar),
        (RelativeLayout) rootView.findViewById(R.id.no_data_view));
  }
}
