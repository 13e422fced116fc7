package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding for a search-and-results form. The field names do not match the view types, for example
 * error503 is a ProgressBar, so go by the type.
 */
public final class FormScreenBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton actionCTA;

  public final AppCompatEditText actionSearch;

  public final AppCompatImageView actionSearchLeft;

  public final AppCompatImageView actionSearchRight;

  public final LinearLayout error500;

  public final ProgressBar error503;

  public final RecyclerView noresultImage2;

  public final AppCompatTextView textView38;

  public final AppCompatTextView textView42;

  /**
   * Stores each view as passed; no presence checks are made.
   */
  public FormScreenBinding(RelativeLayout rootView,
      AppCompatButton actionCTA, AppCompatEditText actionSearch,
      AppCompatImageView actionSearchLeft,
      AppCompatImageView actionSearchRight, LinearLayout error500,
      ProgressBar error503, RecyclerView noresultImage2,
      AppCompatTextView textView38, AppCompatTextView textView42) {
    this.rootView = rootView;
    this.actionCTA = actionCTA;
    this.actionSearch = actionSearch;
    this.actionSearchLeft = actionSearchLeft;
    this.actionSearchRight = actionSearchRight;
    this.error500 = error500;
    this.error503 = error503;
    this.noresultImage2 = noresultImage2;
    this.textView38 = textView38;
    this.textView42 = textView42;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
