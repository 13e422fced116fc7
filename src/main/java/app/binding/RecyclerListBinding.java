/*
 * Pairs a RelativeLayout root with a RecyclerView; both are passed in and stored, since the class
 * has no inflate or bind method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView list;

  public RecyclerListBinding(
      RelativeLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
