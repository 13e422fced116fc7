/*
 * Holds a form laid out in a ScrollView, with a toolbar, title, body and caption text, OK and
 * cancel buttons and two dividers, all stored as given; getRoot returns the ScrollView.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;


public final class ScrollFormBinding implements ViewBinding {
    public final ScrollView rootView;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    public final Button okButton;

    public final Button cancelButton;

    public final AppCompatTextView captionText;

    public final AppCompatTextView bodyText;

    public final View divider1;

    public final View divider2;

    /**
     * Order is root, toolbar, cancel, OK, title, body, caption, divider1, divider2. Cancel
     * precedes OK and both are Button, and the three text views share a type too, so mixed-up
     * arguments compile.
     */
    public ScrollFormBinding(ScrollView rootView,
                             Toolbar toolbar,
                             Button cancelButton,
                             Button okButton,
                             AppCompatTextView titleText,
                             AppCompatTextView bodyText,
                             AppCompatTextView captionText,
                             View divider1,
                             View divider2) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
