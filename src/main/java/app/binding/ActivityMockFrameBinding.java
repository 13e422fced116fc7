package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout activity_mock_frame, shared by MockFrameActivity (fragment goes into
 * container) and AIMentorMockFrameActivity (fragment goes into frameLayout).
 */
public final class ActivityMockFrameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final WalletToolbarBinding walletBar;
    public final Toolbar toolbar;
    public final FrameLayout container;
    public final FrameLayout frameLayout;

    public ActivityMockFrameBinding(LinearLayout rootView, WalletToolbarBinding walletBar,
            FrameLayout container, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.walletBar = walletBar;
        this.toolbar = walletBar.toolbar;
        this.container = container;
        this.frameLayout = frameLayout;
    }

    public static ActivityMockFrameBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mock_frame, null, false);
        return new ActivityMockFrameBinding((LinearLayout) root,
                WalletToolbarBinding.bind(root.findViewById(R.id.toolbar_layout)),
                (FrameLayout) root.findViewById(R.id.container),
                (FrameLayout) root.findViewById(R.id.frameLayout));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
