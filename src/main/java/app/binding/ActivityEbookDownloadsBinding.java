package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;

/**
 * Holds the free e-books screen: toolbar with title and search, the category bar, the tabs and
 * their pager, and the loading / no-network / retry layer (layErrorMain).
 */
public final class ActivityEbookDownloadsBinding implements ViewBinding {
  /** The loading / no network / retry layer shown over the pager. */
  public static final class ErrorLayout {
    @NonNull public final FrameLayout root;
    @NonNull public final ProgressBar layLoading;
    @NonNull public final TextView layNoNetwork;
    @NonNull public final TextView layRetry;

    ErrorLayout(@NonNull FrameLayout root) {
      this.root = root;
      this.layLoading = root.findViewById(R.id.ebooks_loading);
      this.layNoNetwork = root.findViewById(R.id.ebooks_no_network);
      this.layRetry = root.findViewById(R.id.ebooks_retry);
    }
  }

  @NonNull public final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView tvToolbarTitle;
  @NonNull public final ImageView imgSearch;
  @NonNull public final LinearLayout clCatContainer;
  @NonNull public final TextView tvTitle;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final ErrorLayout layErrorMain;

  private ActivityEbookDownloadsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.ebooks_toolbar);
    this.tvToolbarTitle = rootView.findViewById(R.id.ebooks_toolbar_title);
    this.imgSearch = rootView.findViewById(R.id.ebooks_search);
    this.clCatContainer = rootView.findViewById(R.id.ebooks_category);
    this.tvTitle = rootView.findViewById(R.id.ebooks_category_title);
    this.tabLayout = rootView.findViewById(R.id.ebooks_tabs);
    this.viewPager = rootView.findViewById(R.id.ebooks_pager);
    this.layErrorMain = new ErrorLayout(rootView.findViewById(R.id.ebooks_error));
  }

  @NonNull
  public static ActivityEbookDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityEbookDownloadsBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_ebook_downloads, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
