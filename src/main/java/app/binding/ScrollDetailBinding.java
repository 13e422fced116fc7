/*
 * Inflates one test question page: a nested-scroll root with a container, divider, icons, title,
 * subtitle and status texts, a list and a custom web view. The root is stored twice, as rootView
 * and as scrollView, so either field reaches the same scroller. Hosts read the fields after
 * inflate and attach getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * inflate passes the root here as well, so this is the same object as rootView, not a separate
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuaraLixWebView webView;

  public ScrollDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull ImageView icon,
      @NonNull LinearLayout footerLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ImageView actionIcon, @NonNull TextView statusText,
      @NonNull RecyclerView recyclerView, @NonNull QuaraLixWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionIcon = actionIcon;
    this.statusText = statusText;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout tests_question_page (one question of a running test). */
  public static ScrollDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // No parent is given, so the page's root layout_ attributes are dropped until a container adds
    // it.
    View root = inflater.inflate(in.quaralix.prep.R.layout.tests_question_page, null, false);
    // The root is cast to NestedScrollView for both the first and sixth arguments. divider is left
    // as a plain View, and every other lookup is cast explicitly with no null check.
    return new ScrollDetailBinding((NestedScrollView) root,
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.container),
        root.findViewById(in.quaralix.prep.R.id.divider),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon),
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.footerLayout),
        (NestedScrollView) root,
        (TextView) root.findViewById(in.quaralix.prep.R.id.titleView),
        (TextView) root.findViewById(in.quaralix.prep.R.id.subtitleView),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.actionIcon),
        (TextView) root.findViewById(in.quaralix.prep.R.id.statusText),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recyclerView),
        (QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.webView));
  }
}
