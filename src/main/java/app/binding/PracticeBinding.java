/*
 * Holds references to a screen's views: a toolbar with title texts, a
 * DirectionRestrictionViewpager, a bottom LinearLayout with a submit button, a switch, several
 * TextViews and plain line views. The constructor stores each view as passed, in the same order as
 * the fields. There is no inflate or bind step, so the caller finds every view, and getRoot
 * returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import in.quaralix.prep.views.DirectionRestrictionViewpager;

import androidx.viewbinding.ViewBinding;

public final class PracticeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView chooseOptionTv;

  public final View lineView;

  public final TextView nameOTv;

  public final LinearLayout parentBottomContainer;

  /**
   * Both skip line fields and lineView are plain Views, so only View methods such as visibility
   * apply without a cast.
   */
  public final View skipEssayQuestionLineView;

  public final View skipEssayQuestionLineView2;

  public final DirectionRestrictionViewpager slideContainerL;

  public final Button submitBtnRow;

  public final SwitchCompat switchCompat11;

  public final TextView tvSkipMobio;

  public final TextView tvSkipTitle;

  /**
   * A Toolbar, while tvTopTitleToolbar11 next to it is a TextView; the two names differ by one
   * digit, so check the type before using either.
   */
  public final Toolbar tvTopTitleToolbar1;

  public final TextView tvTopTitleToolbar11;

  public PracticeBinding(LinearLayout rootView, TextView chooseOptionTv,
      View lineView, TextView nameOTv,
      LinearLayout parentBottomContainer, View skipEssayQuestionLineView,
      View skipEssayQuestionLineView2, DirectionRestrictionViewpager slideContainerL,
      Button submitBtnRow, SwitchCompat switchCompat11,
      TextView tvSkipMobio, TextView tvSkipTitle,
      Toolbar tvTopTitleToolbar1, TextView tvTopTitleToolbar11) {
    this.rootView = rootView;
    this.chooseOptionTv = chooseOptionTv;
    this.lineView = lineView;
    this.nameOTv = nameOTv;
    this.parentBottomContainer = parentBottomContainer;
    this.skipEssayQuestionLineView = skipEssayQuestionLineView;
    this.skipEssayQuestionLineView2 = skipEssayQuestionLineView2;
    this.slideContainerL = slideContainerL;
    this.submitBtnRow = submitBtnRow;
    this.switchCompat11 = switchCompat11;
    this.tvSkipMobio = tvSkipMobio;
    this.tvSkipTitle = tvSkipTitle;
    this.tvTopTitleToolbar1 = tvTopTitleToolbar1;
    this.tvTopTitleToolbar11 = tvTopTitleToolbar11;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
