package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout tests_state_panel used inside list screens: progress while loading, the
 * load-failed panel (leftLayout, also the retry target) and the offline panel (rightLayout).
 */
public final class LoadStatePanelBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout centerLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View progressLayout;
    public final LinearLayout retryLayout;

    public LoadStatePanelBinding(RelativeLayout rootLayout, LinearLayout leftLayout, LinearLayout rightLayout,
            View progressLayout) {
        this.rootLayout = rootLayout;
        this.centerLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.progressLayout = progressLayout;
        this.retryLayout = leftLayout;
    }

    public static LoadStatePanelBinding bind(@NonNull View view) {
        return new LoadStatePanelBinding((RelativeLayout) view,
                (LinearLayout) view.findViewById(R.id.empty_before_layout),
                (LinearLayout) view.findViewById(R.id.empty_right_layout),
                view.findViewById(R.id.id_0676));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
