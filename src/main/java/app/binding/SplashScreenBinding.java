package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the splash layout: a ConstraintLayout root and no looked-up children.
 */
public final class SplashScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SplashScreenBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
