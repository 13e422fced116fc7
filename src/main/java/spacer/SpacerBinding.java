package spacer;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of the empty row the analytics list shows for a block type it does not know. */
public final class SpacerBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    public SpacerBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static SpacerBinding inflate(@NonNull LayoutInflater inflater) {
        return new SpacerBinding((LinearLayout) inflater.inflate(R.layout.analytics_block_spacer, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
