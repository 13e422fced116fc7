/*
 * Holds direct references to one inflated screen layout: a toolbar with two title texts, an action
 * button, two RelativeLayout panels, a container frame, a footer row and an included layout
 * wrapped in a ProgressPanel. The static inflate method builds the view tree with no parent, looks
 * each required child up in a fixed order, and either returns a fully populated binding or throws
 * an exception naming the first id it could not find. The getters hand out the same views under
 * the names the screens' code reads, and getHeader wraps the included layout's root in a new
 * Header on each call.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.scheduler.ProgressPanel;
import androidx.viewbinding.ViewBinding;

public final class AppBarScreenBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton action;

  public final RelativeLayout content;

  public final RelativeLayout directoryTitleBar;

  public final FrameLayout drawer;

  /**
   * The included layout, which inflate finds as a LinearLayout and wraps in a ProgressPanel before
   * storing it here.
   */
  public final ProgressPanel include24;

  public final RelativeLayout ll;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarTitle;

  public final AppCompatTextView tvPageTitle;

  /**
   * Parameter order differs from field order, because content and directoryTitleBar come before
   * action; callers passing views positionally must follow this signature, since a swapped pair of
   * RelativeLayouts still compiles.
   */
  public AppBarScreenBinding(RelativeLayout rootView,
      RelativeLayout content, RelativeLayout directoryTitleBar,
      AppCompatButton action, FrameLayout drawer,
      ProgressPanel include24,
      RelativeLayout ll, Toolbar toolbar, AppCompatTextView toolbarTitle,
      AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
    this.directoryTitleBar = directoryTitleBar;
    this.drawer = drawer;
    this.include24 = include24;
    this.ll = ll;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPageTitle = tvPageTitle;
  }

  /** The spoken-English screen's names for these views. */
  public AppCompatTextView getTitleText() { return tvPageTitle; }
  public AppCompatButton getActionButton() { return action; }
  public RelativeLayout getFooter() { return ll; }
  public FrameLayout getContainer() { return drawer; }
  /** Shown when the data could not be had. */
  public RelativeLayout getContentA() { return content; }
  /** Shown while loading. */
  public RelativeLayout getContentB() { return directoryTitleBar; }
  /**
   * A new Header is built on every call, so two calls give distinct objects around the same view,
   * the root of the included ProgressPanel.
   */
  public Header getHeader() { return new Header(include24.getRoot()); }

  /** The header bar; its root is the back button. */
  public static final class Header {
    public final View backButton;

    Header(View backButton) {
      this.backButton = backButton;
    }
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root has no parent until the caller
   * adds it somewhere.
   */
  public static AppBarScreenBinding inflate(LayoutInflater inflater) {
    // Layout and child view ids are raw resource ids.
    View root = inflater.inflate(2131558487, null, false);
    // id always holds the id currently being checked, so when a lookup fails the exception below
    // can name that exact view.
    int id;
    missingId: {
      id = 2131361950;
      // Checked only for presence and not kept: an AppBarLayout must exist under this id, though
      // the binding stores no reference to it; the same holds for the checks on the LinearLayout
      // and the second RelativeLayout further down.
      if (((AppBarLayout) ViewBindings.findChildViewById(root, id)) != null) {
        id = 2131362144;
        RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(root, id);
        if (content != null) {
          id = 2131362146;
          RelativeLayout directoryTitleBar = (RelativeLayout) ViewBindings.findChildViewById(root, id);
          if (directoryTitleBar != null) {
            id = 2131362209;
            AppCompatButton action = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (action != null) {
              id = 2131362364;
              FrameLayout drawer = (FrameLayout) ViewBindings.findChildViewById(root, id);
              if (drawer != null) {
                id = 2131363064;
                if (((LinearLayout) ViewBindings.findChildViewById(root, id)) != null) {
                  id = 2131363273;
                  View include24 = ViewBindings.findChildViewById(root, id);
                  if (include24 != null) {
                    // The cast requires the included view to be a LinearLayout; any other type
                    // throws ClassCastException instead of the missing-view error.
                    LinearLayout include24Root = (LinearLayout) include24;
                    ProgressPanel binding_include24 = new ProgressPanel(include24Root, 5, include24Root);
                    id = 2131363557;
                    RelativeLayout ll = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                    if (ll != null) {
                      id = 2131363566;
                      if (((RelativeLayout) ViewBindings.findChildViewById(root, id)) != null) {
                        id = 2131364143;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                          id = 2131364211;
                          AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                          if (toolbarTitle != null) {
                            id = 2131364448;
                            AppCompatTextView tvPageTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (tvPageTitle != null) {
                              // Reached only when all twelve lookups found a view; the root cast
                              // requires the layout's top element to be a RelativeLayout.
                              return new AppBarScreenBinding((RelativeLayout) root, content,
                                  directoryTitleBar, action, drawer, binding_include24,
                                  ll, toolbar, toolbarTitle, tvPageTitle);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every failed check falls through to here, with id still set to the lookup that returned
      // null.
      break missingId;
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The title line under the toolbar (toolbarTitle), which the screens fill with a subtitle. */
  public AppCompatTextView getSubtitleText() {
    return toolbarTitle;
  }
}
