/*
 * Holds references to the views of a card built around an EasyFlipView with front and back
 * CardViews, plus a content layout, several TextViews for counts, labels and details, a titled
 * RelativeLayout, a score CardView and a plain View. The class has no inflate or bind method: the
 * caller looks up all fifteen views, root included, and passes them to the constructor, which only
 * stores them; getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import androidx.viewbinding.ViewBinding;

public final class FlipCardBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout contentLayout;

  public final TextView card_back_text;

  public final CardView card_back;

  public final CardView card_front;

  public final RelativeLayout flaresLayout;

  public final TextView flaresTitleTxt;

  public final TextView detailTxt;

  public final EasyFlipView flipView;

  public final TextView followerCount;

  public final TextView followersTxt;

  public final TextView followingCount;

  public final TextView followingTxt;

  /**
   * Typed as a plain View, so only View methods such as visibility apply without a cast.
   */
  public final View rowViewEngageBottomHS;

  public final CardView scoreCardV;

  /**
   * Arguments are taken in the same order as the fields are declared; with several TextView and
   * CardView parameters in a row, a swapped pair compiles silently and binds the wrong view.
   */
  public FlipCardBinding(RelativeLayout rootView,
      LinearLayout contentLayout, TextView card_back_text,
      CardView card_back, CardView card_front,
      RelativeLayout flaresLayout, TextView flaresTitleTxt,
      TextView detailTxt, EasyFlipView flipView,
      TextView followerCount, TextView followersTxt,
      TextView followingCount, TextView followingTxt,
      View rowViewEngageBottomHS, CardView scoreCardV) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.card_back_text = card_back_text;
    this.card_back = card_back;
    this.card_front = card_front;
    this.flaresLayout = flaresLayout;
    this.flaresTitleTxt = flaresTitleTxt;
    this.detailTxt = detailTxt;
    this.flipView = flipView;
    this.followerCount = followerCount;
    this.followersTxt = followersTxt;
    this.followingCount = followingCount;
    this.followingTxt = followingTxt;
    this.rowViewEngageBottomHS = rowViewEngageBottomHS;
    this.scoreCardV = scoreCardV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
