/*
 * Holds a LinearLayout row with a radio button and an option TextView, plus a variant number
 * supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.viewbinding.ViewBinding;

public final class OptionRowBinding implements ViewBinding {
    // Passed in by the caller to tell the layouts sharing this binding apart.
    public final int variant;

    public final LinearLayout rootView;

    public final AppCompatRadioButton radio;

    public final TextView tvOption;

    /**
     * variant is stored as given with no range check; values other than 0 and 1 fall to the
     * default case.
     */
    public OptionRowBinding(LinearLayout linearLayout, AppCompatRadioButton appCompatRadioButton, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = linearLayout;
        this.radio = appCompatRadioButton;
        this.tvOption = textView;
    }

    @Override
    public final View getRoot() {
        // Every case returns rootView, so variant has no effect on getRoot.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}
