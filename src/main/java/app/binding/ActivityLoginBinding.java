/*
 * Binds the login layout: a LinearLayout root with two text inputs, two buttons, a toolbar and
 * three text views. Both inflate overloads end in bind, which checks each child by id in a fixed
 * order and builds the binding only when all are found. The first absent child stops the chain and
 * is named in a NullPointerException. The one-argument inflate uses no parent and never attaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button secondaryButton;

    public final Button primaryButton;

    public final AppCompatEditText inputPassword;

    public final AppCompatEditText inputEmail;

    public final Toolbar toolbar;

    public final TextView secondLinkText;

    public final TextView termsText;

    public final TextView firstLinkText;

    /**
     * Neighbouring Button, edit text and TextView parameters share types, so order mistakes
     * compile; primaryButton follows secondaryButton.
     */
    public ActivityLoginBinding(
            LinearLayout rootView,
            Button secondaryButton,
            Button primaryButton,
            AppCompatEditText inputPassword,
            AppCompatEditText inputEmail,
            Toolbar toolbar,
            TextView secondLinkText,
            TextView termsText,
            TextView firstLinkText
    ) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.inputPassword = inputPassword;
        this.inputEmail = inputEmail;
        this.toolbar = toolbar;
        this.secondLinkText = secondLinkText;
        this.termsText = termsText;
        this.firstLinkText = firstLinkText;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent layout params and is left
     * for the caller to add to a hierarchy.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false even when attachToParent is true; parent still
        // supplies layout params for the root, and the view is added by hand below before bind
        // runs.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; the first one missing is named in the exception.
     */
    public static ActivityLoginBinding bind(View rootView) {
        // Checks run in the order the constructor's parameters are listed; if secondary_button and
        // terms_text are both missing, only secondary_button is reported, because the chain stops
        // at the first failure.
        int id = R.id.secondary_button;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton != null) {
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.input_password;
                AppCompatEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
                if (inputPassword != null) {
                    id = R.id.input_email;
                    AppCompatEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
                    if (inputEmail != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.second_link_text;
                            TextView secondLinkText = ViewBindings.findChildViewById(rootView, id);
                            if (secondLinkText != null) {
                                id = R.id.terms_text;
                                TextView termsText = ViewBindings.findChildViewById(rootView, id);
                                if (termsText != null) {
                                    id = R.id.first_link_text;
                                    TextView firstLinkText = ViewBindings.findChildViewById(rootView, id);
                                    if (firstLinkText != null) {
                                        // rootView is cast to LinearLayout only here, after all
                                        // eight lookups succeed; a root of another class throws
                                        // ClassCastException instead of the NullPointerException
                                        // below.
                                        return new ActivityLoginBinding((LinearLayout) rootView, secondaryButton,
                                                primaryButton, inputPassword, inputEmail, toolbar, secondLinkText,
                                                termsText, firstLinkText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full resource name; the message uses whichever id was set
        // just before the failed check.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
