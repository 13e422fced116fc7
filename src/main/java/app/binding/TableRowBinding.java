/*
 * Binds a table row built from one of two layouts, each with five icon, label and section views.
 * inflate and inflateVariant differ only in the layout resource they inflate and the variant they
 * store, 0 or 1; both check every child view and throw on the first one absent. getRoot returns
 * the TableRow root for either variant, so callers treat both alike once built.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

public final class TableRowBinding implements ViewBinding {
    // 0 when built by inflate, 1 when built by inflateVariant
    public final int variant;

    /**
     * Cast from the inflated root, so both layouts must have a TableRow as their top view.
     */
    public final TableRow rootView;

    /**
     * Fields group sections apart and pair each icon with a label, but the constructor takes all
     * icons, then all sections, then all labels.
     */
    public final RelativeLayout section1;
    public final RelativeLayout section2;
    public final RelativeLayout section3;
    public final RelativeLayout section4;
    public final RelativeLayout section5;

    public final AppCompatImageView icon1;
    public final AppCompatTextView label1;
    public final AppCompatImageView icon2;
    public final AppCompatTextView label2;
    public final AppCompatImageView icon3;
    public final AppCompatTextView label3;
    public final AppCompatImageView icon4;
    public final AppCompatTextView label4;
    public final AppCompatImageView icon5;
    public final AppCompatTextView label5;

    /**
     * Only assigns; in this class only getRoot reads variant. Same-typed parameters, such as the
     * five icons, compile when swapped, so both factory methods must pass them in this order.
     */
    public TableRowBinding(TableRow rootView,
                           AppCompatImageView icon1,
                           AppCompatImageView icon2,
                           AppCompatImageView icon3,
                           AppCompatImageView icon4,
                           AppCompatImageView icon5,
                           RelativeLayout section1,
                           RelativeLayout section2,
                           RelativeLayout section3,
                           RelativeLayout section4,
                           RelativeLayout section5,
                           AppCompatTextView label1,
                           AppCompatTextView label2,
                           AppCompatTextView label3,
                           AppCompatTextView label4,
                           AppCompatTextView label5,
                           int variant) {
        this.variant = variant;
        this.rootView = rootView;

        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;

        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;

        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    @Override
    public View getRoot() {
        // both variants share the same root
        switch (variant) {
            case 0:
                return rootView;
            // A variant other than 0, including 1, reaches this default branch and gets the same
            // root.
            default:
                return rootView;
        }
    }

    /**
     * Returns a binding with variant 0, or throws NullPointerException naming the first absent
     * child ID, or ClassCastException if a view has another type.
     */
    public static TableRowBinding inflate(LayoutInflater inflater) {
        // A null parent means the row's root layout attributes are not applied and the row is not
        // attached; the caller must add it to a parent.
        final var root = inflater.inflate(2131558725, null, false);

        // findChildViewById searches below root and returns null when nothing matches; each null
        // check turns that into an exception carrying the resource name, so a broken layout fails
        // at inflation instead of at first use.
        final var icon1 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362930);
        if (icon1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362930)));
        }

        final var icon2 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362931);
        if (icon2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362931)));
        }

        final var icon3 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362932);
        if (icon3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362932)));
        }

        final var icon4 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362933);
        if (icon4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362933)));
        }

        final var icon5 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362934);
        if (icon5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362934)));
        }

        // Sections are cast to RelativeLayout; a layout using another container under these IDs
        // fails here.
        final var section1 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363598);
        if (section1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363598)));
        }

        final var section2 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363599);
        if (section2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363599)));
        }

        final var section3 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363600);
        if (section3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363600)));
        }

        final var section4 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363601);
        if (section4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363601)));
        }

        final var section5 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363602);
        if (section5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363602)));
        }

        // The cast requires AppCompatTextView or a subclass, not just any TextView.
        final var label1 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364280);
        if (label1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364280)));
        }

        final var label2 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364281);
        if (label2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364281)));
        }

        final var label3 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364282);
        if (label3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364282)));
        }

        final var label4 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364283);
        if (label4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364283)));
        }

        final var label5 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364284);
        if (label5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364284)));
        }

        // The trailing 0 marks this binding as built from the first layout.
        return new TableRowBinding(
                (TableRow) root,
                icon1,
                icon2,
                icon3,
                icon4,
                icon5,
                section1,
                section2,
                section3,
                section4,
                section5,
                label1,
                label2,
                label3,
                label4,
                label5,
                0
        );
    }

    /**
     * Same checks in the same order as inflate, on the second layout; both layouts must therefore
     * define all fifteen child IDs with the same types.
     */
    public static TableRowBinding inflateVariant(LayoutInflater inflater) {
        // A null parent here too, so the row comes back unattached and without parent layout
        // parameters.
        final var root = inflater.inflate(2131558726, null, false);

        // The child IDs are the ones inflate uses; only the layout ID above differs.
        final var icon1 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362930);
        if (icon1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362930)));
        }

        final var icon2 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362931);
        if (icon2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362931)));
        }

        final var icon3 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362932);
        if (icon3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362932)));
        }

        final var icon4 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362933);
        if (icon4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362933)));
        }

        final var icon5 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362934);
        if (icon5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362934)));
        }

        // Same section IDs and RelativeLayout cast as in inflate.
        final var section1 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363598);
        if (section1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363598)));
        }

        final var section2 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363599);
        if (section2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363599)));
        }

        final var section3 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363600);
        if (section3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363600)));
        }

        final var section4 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363601);
        if (section4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363601)));
        }

        final var section5 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363602);
        if (section5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363602)));
        }

        // Same label IDs and AppCompatTextView cast as in inflate.
        final var label1 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364280);
        if (label1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364280)));
        }

        final var label2 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364281);
        if (label2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364281)));
        }

        final var label3 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364282);
        if (label3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364282)));
        }

        final var label4 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364283);
        if (label4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364283)));
        }

        final var label5 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131364284);
        if (label5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131364284)));
        }

        // Variant 1 sets this binding apart from one made by inflate, though getRoot returns
        // rootView for both.
        return new TableRowBinding(
                (TableRow) root,
                icon1,
                icon2,
                icon3,
                icon4,
                icon5,
                section1,
                section2,
                section3,
                section4,
                section5,
                label1,
                label2,
                label3,
                label4,
                label5,
                1
        );
    }
}
