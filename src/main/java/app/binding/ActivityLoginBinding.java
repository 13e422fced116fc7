package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.ui.RootBinding;

/**
 * Holds the login layout's views; the constructor stores them without checks.
 */
public final class ActivityLoginBinding implements RootBinding {
    public final LinearLayout rootView;

    public final Button negativeBtn;

    public final Button positiveBtn;

    public final AppCompatEditText passwordEditText;

    public final AppCompatEditText usernameEt;

    public final Toolbar myToolbar;

    public final TextView promptLoginTextView;

    public final TextView promptTxt;

    public final TextView titleTxt;

    /**
     * Neighbouring Button, edit text and TextView parameters share types, so order mistakes
     * compile; positiveBtn follows negativeBtn.
     */
    public ActivityLoginBinding(
            LinearLayout rootView,
            Button negativeBtn,
            Button positiveBtn,
            AppCompatEditText passwordEditText,
            AppCompatEditText usernameEt,
            Toolbar myToolbar,
            TextView promptLoginTextView,
            TextView promptTxt,
            TextView titleTxt
    ) {
        this.rootView = rootView;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.passwordEditText = passwordEditText;
        this.usernameEt = usernameEt;
        this.myToolbar = myToolbar;
        this.promptLoginTextView = promptLoginTextView;
        this.promptTxt = promptTxt;
        this.titleTxt = titleTxt;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    public final View getRootView() {
        return rootView;
    }
}
