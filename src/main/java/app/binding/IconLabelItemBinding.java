/*
 * Binds a row made of an icon and a text label and offers the two views under several names, so
 * different lists can read them as title and background, label and icon, or menu name and icon. An
 * int variant records which layout the binding came from: inflate checks that both children exist
 * and builds variant 0, while the second constructor always records variant 6. getRoot returns the
 * same root whatever the variant is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelItemBinding implements ViewBinding {
  // Which layout this binding was built for; every variant shares the same root.
  public final int variant;

  public final RelativeLayout rootView;

  public final AppCompatImageView iconItem;

  public final AppCompatTextView tvFolderName;

  public IconLabelItemBinding(RelativeLayout rootView,
      AppCompatImageView iconItem, AppCompatTextView tvFolderName, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.iconItem = iconItem;
    this.tvFolderName = tvFolderName;
  }

  /**
   * Takes the label before the icon, the reverse of the other constructor, so the two overloads
   * differ only in argument order; this one always records variant 6.
   */
  public IconLabelItemBinding(RelativeLayout rootView,
      AppCompatTextView tvFolderName, AppCompatImageView iconItem) {
    this.variant = 6;
    this.rootView = rootView;
    this.tvFolderName = tvFolderName;
    this.iconItem = iconItem;
  }

  @Override
  public final View getRoot() {
    // Every branch, default included, returns rootView, so the variant value never changes what
    // getRoot gives back.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      case 4:
        return rootView;
      case 5:
        return rootView;
      case 6:
        return rootView;
      default:
        return rootView;
    }
  }

  public static IconLabelItemBinding inflate(LayoutInflater inflater) {
    // Layout and child view ids are raw resource ids.
    View root = inflater.inflate(2131558797, null, false);
    int id;
    // id is updated before each lookup, so that on failure the exception below can name the view
    // that was not found.
    missingId: {
      id = 2131362942;
      AppCompatImageView iconItem = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (iconItem != null) {
        id = 2131364321;
        AppCompatTextView tvFolderName = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
        if (tvFolderName != null) {
          // Both children were found; the root cast requires the layout's top element to be a
          // RelativeLayout, and the binding records variant 0.
          return new IconLabelItemBinding((RelativeLayout) root, iconItem, tvFolderName, 0);
        }
      }
      break missingId;
    }
    // Reached after either lookup fails; getResourceName gives the failed id's resource name for
    // the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The colour-swatch row (AdapterContext mode 6) reads its label as title and its swatch as bg.
  public AppCompatTextView getTitle() {
    return tvFolderName;
  }

  public AppCompatImageView getBg() {
    return iconItem;
  }
  /** The option text (tvFolderName). */
  public final AppCompatTextView getLabel() {
    return tvFolderName;
  }

  /** A settings menu row's name and icon. */
  public final AppCompatTextView getMenuName() {
    return tvFolderName;
  }

  public final AppCompatImageView getMenuIcon() {
    return iconItem;
  }

  /** The option's mark (iconItem). */
  public final AppCompatImageView getIcon() {
    return iconItem;
  }
}
