package common;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the analytics animated-bars block: error text, pager layout, header, sub header, pager. */
public final class FiveViewBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View first;
    @NonNull public final View second;
    @NonNull public final View third;
    @NonNull public final View fourth;
    @NonNull public final View fifth;
    public final int kind;

    public FiveViewBinding(@NonNull RelativeLayout root, @NonNull View first, @NonNull View second,
            @NonNull View third, @NonNull View fourth, @NonNull View fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
