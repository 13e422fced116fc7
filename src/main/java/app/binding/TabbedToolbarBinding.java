/*
 * Binds a RelativeLayout screen holding a toolbar, a TabLayout and an included layout wrapped in a
 * ComponentHolder; the constructor stores what it receives and looks nothing up itself.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import app.ui3.ComponentHolder;
import androidx.viewbinding.ViewBinding;

public final class TabbedToolbarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ComponentHolder include4;

  /** The included content layout (the same holder as include4), as the screen's code names it. */
  public final ComponentHolder extra;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public TabbedToolbarBinding(RelativeLayout rootView,
      ComponentHolder include4, TabLayout tabs,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.include4 = include4;
    // extra aliases include4, so both final fields always refer to the same holder.
    this.extra = include4;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
