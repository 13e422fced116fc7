package layouts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the analytics gauges block: gauge item list, arc, title and percent text. */
public final class QuadViewBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View first;
    @NonNull public final View second;
    @NonNull public final View third;
    @NonNull public final View fourth;
    public final int kind;

    public QuadViewBinding(@NonNull RelativeLayout root, @NonNull View first, @NonNull View second,
            @NonNull View third, @NonNull View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
