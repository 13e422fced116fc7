package spacerbind;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of item_tab_spacer (an empty LinearLayout that pads the end of a strip) and, under kind 8,
 * of free_lesson_card (a card with the lesson title); container is set only for a LinearLayout root.
 */
public final class SpacerBinding implements ViewBinding {
  @Nullable
  public final LinearLayout container;

  /** The root view (a CardView for kind 8, free_lesson_card of FreeLessonsAdapter). */
  @NonNull
  public final View root;

  /** Which layout this binding holds (0 for item_tab_spacer, 8 for free_lesson_card). */
  public final int kind;

  /** The lesson title of free_lesson_card; null for the spacer. */
  @Nullable
  public final TextView textView;

  public final boolean flag;

  public SpacerBinding(@NonNull LinearLayout container) {
    this.container = container;
    this.root = container;
    this.kind = 0;
    this.textView = null;
    this.flag = false;
  }

  public SpacerBinding(int kind, @NonNull View root, @Nullable TextView textView, boolean flag) {
    this.container = root instanceof LinearLayout ? (LinearLayout) root : null;
    this.root = root;
    this.kind = kind;
    this.textView = textView;
    this.flag = flag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return new SpacerBinding((LinearLayout) inflater.inflate(R.layout.item_tab_spacer, null, false));
  }
}
