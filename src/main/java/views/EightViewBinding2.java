package views;

import android.view.View;
import android.widget.RelativeLayout;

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
}
