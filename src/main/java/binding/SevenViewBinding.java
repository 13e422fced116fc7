package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several seven-view rows (merged by R8): the views are kept in the order
 * the row passes them and kind tells the layouts apart. Kind 11: the summary header (badge, arc,
 * level title, pre-title, score, score text, description); kind 8: a rated description row
 * (avatar, description, letter icon, rating bar, title, rating, line).
 */
public final class SevenViewBinding implements ViewBinding {
    @NonNull public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final int kind;

    public SevenViewBinding(@NonNull View root, View firstView, View secondView, View thirdView,
            View fourthView, View fifthView, View sixthView, View seventhView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
