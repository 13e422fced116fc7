/*
 * Holds the six views of an onboarding screen, a pager with its page indicator, previous and next
 * buttons and a divider under a RelativeLayout root, all stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBinding;

public final class OnboardingBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final CircleIndicator3 indicator;

    public final ViewPager2 pager;

    public final Button nextButton;

    public final Button prevButton;

    public final View divider;

    /**
     * prevButton comes before nextButton here and both are Button, so swapping the two arguments
     * compiles and reverses the buttons.
     */
    public OnboardingBinding(RelativeLayout rootView,
                             View divider,
                             Button prevButton,
                             Button nextButton,
                             CircleIndicator3 indicator,
                             ViewPager2 pager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.indicator = indicator;
        this.pager = pager;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
