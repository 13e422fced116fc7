/*
 * Binds a RelativeLayout that holds a single RecyclerView. inflate builds the layout without a
 * parent and checks that the RecyclerView exists, then either returns the binding or throws a
 * NullPointerException that names the missing id. getList returns the same list under another
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding3 implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerViewQues;

  public RecyclerBinding3(RelativeLayout rootView,
      RecyclerView recyclerViewQues) {
    this.rootView = rootView;
    this.recyclerViewQues = recyclerViewQues;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RecyclerBinding3 inflate(LayoutInflater inflater) {
    // Layout and child view ids are raw resource ids.
    View root = inflater.inflate(2131558632, null, false);
    int id;
    missingId: {
      id = 2131363759;
      RecyclerView recyclerViewQues = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (recyclerViewQues != null) {
        // The root cast requires the layout's top element to be a RelativeLayout.
        return new RecyclerBinding3((RelativeLayout) root, recyclerViewQues);
      }
      break missingId;
    }
    // Only the single lookup can fail, so id here is always the RecyclerView's id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The list (recyclerViewQues), under the name the subject tab screens use. */
  public RecyclerView getList() {
    return recyclerViewQues;
  }
}
