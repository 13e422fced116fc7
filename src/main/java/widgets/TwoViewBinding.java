package widgets;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the analytics web data block: the web view and its title. */
public final class TwoViewBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View first;
    @NonNull public final View second;
    public final int kind;

    public TwoViewBinding(@NonNull RelativeLayout root, @NonNull View first, @NonNull View second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
