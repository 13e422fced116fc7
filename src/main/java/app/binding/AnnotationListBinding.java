/*
 * Inflates a layout whose root is a FrameLayout and binds its title TextView and RecyclerView. It
 * fails fast with the resource name of whichever required child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnnotationListBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final RecyclerView recyclerView;

  public AnnotationListBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so no parent layout params apply and the caller
    // must add the root itself.
    View view = inflater.inflate(2131558863, null, false);
    // Tracks the ID being looked up, so the exception after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = 2131362563;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362563);
      if (titleText == null) {
        // Leaving the labelled block skips the return and falls through to the throw.
        break missingId;
      }

      id = 2131363508;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363508);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new AnnotationListBinding((FrameLayout) view, titleText, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
