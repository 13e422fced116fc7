/*
 * Inflates a layout given by raw numeric resource id and checks each required child in turn. If
 * any child is missing it stops at once and reports that child by its resource name. On success it
 * returns the root relative layout, four relative layouts and a recycler view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class FiveLayoutRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FiveLayoutRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull RelativeLayout fourthLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveLayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout and every child id are raw numeric resource ids rather than named constants. A
    // resource change that renumbers them will break these lookups without any compile error.
    View rootView = inflater.inflate(2131558670, null, false);
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. `id` always holds
    // the last id tried. For example, if the lookup after 2131363570 returns null, `id` still
    // holds 2131363570 and the message names that resource.
    missingId: {
      id = 2131363273;
      // Only checked for presence and type; not kept in the binding.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after the first child is found. A non-RelativeLayout root therefore
      // fails with ClassCastException here, not with the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131363570;
      RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363628;
      RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363629;
      RelativeLayout thirdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363650;
      RelativeLayout fourthLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363760;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This point is reached only when all six lookups returned non-null, so every field is set.
      return new FiveLayoutRecyclerBinding(rootLayout, firstLayout,
          secondLayout, thirdLayout, fourthLayout, recyclerView);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
