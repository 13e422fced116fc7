/*
 * Holds references to a form screen's views: a text field with back and search icons, an action
 * button, a RecyclerView with a LinearLayout beside it, a ProgressBar and two title texts. It only
 * stores what its constructor receives, because nothing here inflates a layout or looks a view up,
 * so the caller supplies every view and the root.
 */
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
 * progressBar is a ProgressBar, so go by the type.
 */
public final class FormScreenBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton btnAction;

  public final AppCompatEditText edtSearch;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSearch;

  public final LinearLayout layoutNoResult;

  public final ProgressBar progressBar;

  public final RecyclerView rvCategories;

  public final AppCompatTextView tvCourseMessage;

  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow the field order with the root first; each argument is stored as given, so a
   * null view stays null in the binding.
   */
  public FormScreenBinding(RelativeLayout rootView,
      AppCompatButton btnAction, AppCompatEditText edtSearch,
      AppCompatImageView ivBack,
      AppCompatImageView ivSearch, LinearLayout layoutNoResult,
      ProgressBar progressBar, RecyclerView rvCategories,
      AppCompatTextView tvCourseMessage, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.layoutNoResult = layoutNoResult;
    this.progressBar = progressBar;
    this.rvCategories = rvCategories;
    this.tvCourseMessage = tvCourseMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
