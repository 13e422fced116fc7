package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * One day's article list (day_articles): the list, its progress bar, and the empty panel that
 * doubles as a retry button (loaderHolder and noDataView name the same panel).
 */
public final class DayArticlesBinding implements ViewBinding {
  /** The empty panel: root and container are the same view. */
  public static final class EmptyPanel {
    public final RelativeLayout root;
    public final RelativeLayout container;
    public final TextView message;

    EmptyPanel(RelativeLayout root, TextView message) {
      this.root = root;
      this.container = root;
      this.message = message;
    }
  }

  public final RelativeLayout rootView;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final EmptyPanel loaderHolder;
  public final EmptyPanel noDataView;

  public DayArticlesBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.day_articles_list);
    this.progressBar = rootView.findViewById(R.id.day_articles_progress);
    this.loaderHolder = new EmptyPanel(rootView.findViewById(R.id.day_articles_empty),
        rootView.findViewById(R.id.day_articles_empty_text));
    this.noDataView = loaderHolder;
  }

  public static DayArticlesBinding inflate(LayoutInflater inflater) {
    return new DayArticlesBinding((RelativeLayout) inflater.inflate(R.layout.day_articles, null, false));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
