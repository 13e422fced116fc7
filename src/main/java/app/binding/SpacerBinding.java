package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a one-text row under a LinearLayout root (kind 9: sample_wordview, the word tags of
 * MultiViewAdapter's type 2, held by LinearViewHolder). The flag is kept as given.
 */
public final class SpacerBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
    public final TextView textView;
    public final boolean flag;

    public SpacerBinding(int kind, LinearLayout root, TextView textView, boolean flag) {
        this.kind = kind;
        this.root = root;
        this.textView = textView;
        this.flag = flag;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
