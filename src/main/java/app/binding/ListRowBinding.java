/*
 * Binds a row made of a title, a subtitle and a nested RecyclerView inside a RelativeLayout. Two
 * factories build it: inflate from doulist_item with variant 0, and inflateVariant from a layout
 * given by a numeric resource id with variant 1. Each factory checks three children and throws a
 * NullPointerException naming the first missing id. Several getters return the same fields under
 * other names, so callers using different names share one binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListRowBinding implements ViewBinding {
  public final int variant;

  @NonNull public final RelativeLayout rootLayout;

  /** The root again, under the name the node-row holder reads. */
  @NonNull public final RelativeLayout rootView;

  /**
   * Both factories pass the root here as well, so contentLayout, rootLayout and rootView are one
   * view and getContainer returns the row root.
   */
  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final RecyclerView itemList;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  public ListRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The variant does not affect the result; both branches return rootLayout.
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.doulist_item, null, false);
    RelativeLayout rootView = (RelativeLayout) root;
    int id;
    // Each lookup sets id first, and a failed check breaks out of the block with id naming that
    // view. For example, a missing nameTag is reported even though item_list was found.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.nameTag;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.verifyTag;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as contentLayout, and 0 marks this layout's
      // variant.
      return new ListRowBinding(rootView, rootView, itemList, titleText, subtitleText, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListRowBinding inflateVariant(@NonNull LayoutInflater inflater) {
    // Same steps as inflate, but the layout and the three child ids are literal resource numbers
    // and the binding is marked variant 1. getResourceName on a number that is not a resource
    // throws Resources.NotFoundException.
    View root = inflater.inflate(2131559001, null, false);
    RelativeLayout rootView = (RelativeLayout) root;
    int id;
    missingId: {
      id = 2131363788;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364298;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364417;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ListRowBinding(rootView, rootView, itemList, titleText, subtitleText, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The row's list (itemList), under the name the live-course rows use. */
  @NonNull
  public RecyclerView getItemsList() {
    return itemList;
  }

  /** The row's background container (contentLayout). */
  @NonNull
  public RelativeLayout getContainer() {
    return contentLayout;
  }

  /** The "view all" link at the row's header end: the subtitle text. */
  @NonNull
  public AppCompatTextView getViewAll() {
    return subtitleText;
  }

  /** The row's list (itemList), under the name the skill-course holders use. */
  @NonNull
  public RecyclerView getRecyclerView() {
    // Returns the same itemList as getItemsList.
    return itemList;
  }
}
