/*
 * Holds the views of a screen built from a DelayedViewPager, three RelativeLayout panels, a
 * toolbar with two text views and two nested bindings for included layouts. It only stores what
 * its caller passes, and getRoot returns the first RelativeLayout argument.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import in.quaralix.prep.skholar.utils.DelayedViewPager;

public final class DelayedPagerBinding2
  implements ViewBinding
{
  public final RelativeLayout centerPanel;
  public final DelayedViewPager pager;
  public final RelativeLayout leftPanel;
  public final com.google.firebase.messaging.k_2 listBinding;
  public final bindings.SpacerBinding spacerBinding;
  public final RelativeLayout rightPanel;
  public final RelativeLayout rootLayout;
  public final AppCompatTextView subtitleText;
  public final Toolbar toolbar;
  public final AppCompatTextView titleText;

  /**
   * The first RelativeLayout is the root, and the next three, in order, become leftPanel,
   * centerPanel and rightPanel. Reordering same-typed arguments silently swaps panels.
   */
  public DelayedPagerBinding2(RelativeLayout paramRelativeLayout1, DelayedViewPager paramDelayedViewPager, com.google.firebase.messaging.k_2 paramk_2, bindings.SpacerBinding paramSpacerBinding, RelativeLayout paramRelativeLayout2, RelativeLayout paramRelativeLayout3, RelativeLayout paramRelativeLayout4, Toolbar paramToolbar, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2)
  {
    rootLayout = paramRelativeLayout1;
    pager = paramDelayedViewPager;
    listBinding = paramk_2;
    spacerBinding = paramSpacerBinding;
    leftPanel = paramRelativeLayout2;
    centerPanel = paramRelativeLayout3;
    rightPanel = paramRelativeLayout4;
    toolbar = paramToolbar;
    titleText = paramAppCompatTextView1;
    subtitleText = paramAppCompatTextView2;
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }
}
