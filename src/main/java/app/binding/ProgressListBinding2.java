/*
 * Holds a list screen's views: a RecyclerView, a ProgressBar, a RelativeLayout, an ActionHolder,
 * and an object of a type from the firebase messaging package, each passed in and stored as given.
 * The constructor takes the progress bar before the list, although the fields declare them the
 * other way round, and getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.ActionHolder;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final ActionHolder action;

  public final RelativeLayout actionMessages;

  public final com.google.firebase.messaging.k_2 exception;

  public final RecyclerView list;

  public final ProgressBar progress;

  public ProgressListBinding2(RelativeLayout rootView, ProgressBar progress,
      RecyclerView list, ActionHolder action,
      com.google.firebase.messaging.k_2 exception, RelativeLayout actionMessages) {
    this.rootView = rootView;
    this.progress = progress;
    this.list = list;
    this.action = action;
    this.exception = exception;
    this.actionMessages = actionMessages;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
