package views;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several card rows (merged by R8); kind tells the layouts apart and the
 * views of the other layouts stay null. Kind 3: the analytics table block (ring, ring container,
 * nested list, heading, value and title texts).
 */
public final class EightViewBinding2 implements ViewBinding {
    @NonNull public final RelativeLayout root;
    public View ring;
    public View ringContainer;
    public View list;
    public View heading;
    public View value;
    public View title;
    public final int kind;

    public EightViewBinding2(@NonNull RelativeLayout root, View ring, View ringContainer, View list,
            View heading, View value, View title, int kind) {
        this.root = root;
        this.ring = ring;
        this.ringContainer = ringContainer;
        this.list = list;
        this.heading = heading;
        this.value = value;
        this.title = title;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    // Kind 10, the skill detail card (AnalyticsAdapter type 26, row 4): two buttons, two images
    // and two texts, in the constructor's slot order.
    public AppCompatButton getFirstButton() { return (AppCompatButton) ring; }
    public AppCompatButton getSecondButton() { return (AppCompatButton) ringContainer; }
    public AppCompatImageView getLeftImage() { return (AppCompatImageView) list; }
    public AppCompatImageView getRightImage() { return (AppCompatImageView) heading; }
    public AppCompatTextView getTitleText() { return (AppCompatTextView) value; }
    public AppCompatTextView getSubtitleText() { return (AppCompatTextView) title; }
}
