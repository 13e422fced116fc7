/*
 * Binds a search screen: an EditText with back, clear, filter and voice ImageViews, a
 * RecyclerView, a LinearLayout, and a RelativeLayout and TextView. inflate creates
 * courses_search_list2 and passes the root to bind, which finds each view by its crs_ id with
 * findViewById and hands them to the constructor. Nothing checks these lookups, so a missing id
 * leaves its field null instead of failing at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView back;

  public final ImageView clear;

  public final EditText et;

  public final ImageView filter;

  public final RelativeLayout noresultLayout;

  public final LinearLayout nsv;

  public final RecyclerView recommendationsV;

  public final TextView textView3;

  public final ImageView tvVoice;

  /**
   * The parameter order differs from the field order, with recommendationsV second and et third;
   * bind follows this constructor, not the fields.
   */
  public SearchListBinding2(RelativeLayout rootView,
      ImageView back, RecyclerView recommendationsV, EditText et,
      ImageView clear, ImageView filter, ImageView tvVoice,
      LinearLayout nsv, RelativeLayout noresultLayout,
      TextView textView3) {
    this.rootView = rootView;
    this.back = back;
    this.recommendationsV = recommendationsV;
    this.et = et;
    this.clear = clear;
    this.filter = filter;
    this.tvVoice = tvVoice;
    this.nsv = nsv;
    this.noresultLayout = noresultLayout;
    this.textView3 = textView3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    public static SearchListBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, and only when attachToParent is true adds the root with addView, which
     * needs a non-null parent.
     */
    public static SearchListBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_search_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each cast requires the view under that id to have the stated type: a wrong type throws
     * ClassCastException, while a missing id only gives null.
     */
    public static SearchListBinding2 bind(android.view.View root) {
        return new SearchListBinding2(
        (RelativeLayout) root,
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_back),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.crs_recommendations_v),
        (EditText) root.findViewById(in.quaralix.prep.R.id.crs_et),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_clear),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_filter),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_tv_voice),
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.crs_nsv),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_noresult_layout),
        (TextView) root.findViewById(in.quaralix.prep.R.id.crs_text_view3));
    }
}
