/*
 * Holds the views of a card item layout so callers reach them through fields instead of repeated
 * lookups. The static bind method builds it: it looks up each child view by numeric resource ID
 * under an already inflated root, throws as soon as one is absent, and hands the found views to
 * the constructor, which only stores them. The root layout fills two fields, rootView and
 * section3, so both point at the same object. getRoot and getProgressView return stored fields and
 * do no lookup.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    /**
     * Set by bind to the same RelativeLayout as section3, so changes made through either field act
     * on one view.
     */
    public final RelativeLayout rootView;

    public final View divider1;
    public final ImageView image;
    public final MaterialLetterIcon letterIcon;
    public final ProgressBar progressBar;
    public final RelativeLayout section1;
    public final RelativeLayout section2;
    public final RelativeLayout section3;
    public final RelativeLayout section4;
    public final RelativeLayout section5;
    public final RelativeLayout section6;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final View divider2;
    /**
     * Also returned by getProgressView; both give the same view instance.
     */
    public final View divider3;

    /**
     * Parameter order differs from field order: divider2 follows divider1, and section6, divider3
     * and label6 come last. Same-typed parameters, such as the labels or the sections, can be
     * swapped by a caller without a compile error, so bind's argument list must keep this order.
     */
    public CardItemBinding(RelativeLayout rootView,
                           View divider1,
                           View divider2,
                           ImageView image,
                           MaterialLetterIcon letterIcon,
                           ProgressBar progressBar,
                           RelativeLayout section1,
                           RelativeLayout section2,
                           RelativeLayout section3,
                           RelativeLayout section4,
                           RelativeLayout section5,
                           TextView label1,
                           TextView label2,
                           TextView label3,
                           TextView label4,
                           TextView label5,
                           RelativeLayout section6,
                           View divider3,
                           TextView label6) {
        // Only assigns; no argument is checked for null, so a binding built here directly holds
        // whatever it is given.
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.image = image;
        this.letterIcon = letterIcon;
        this.progressBar = progressBar;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    @Override
    public View getRoot() {
        // Returns the first constructor argument; when built by bind this is the layout also held
        // in section3.
        return rootView;
    }

    /** The level progress bar's fill (divider3), sized by the leaderboard to the progress made. */
    public View getProgressView() {
        // Returns the stored divider3 itself, so size or visibility set on the result shows on
        // that same view.
        return divider3;
    }

    /**
     * Needs a root that is a RelativeLayout and contains every ID looked up below, each as a view
     * of its cast type; otherwise it throws NullPointerException for an absent view or
     * ClassCastException for a wrong type. Lookups run in a fixed order, so the exception names
     * only the first absent ID. Nothing is inflated here.
     */
    public static CardItemBinding bind(View root) {
        // findChildViewById searches the views under root, not root itself, and returns null when
        // nothing matches or when root is not a ViewGroup; the null check turns that into an
        // exception naming the resource through getResourceName.
        final var cardView = (CardView) ViewBindings.findChildViewById(root, 2131361968);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131361968)));
        }

        final var cardImage = (ImageView) ViewBindings.findChildViewById(root, 2131362038);
        if (cardImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362038)));
        }

        // divider1 and divider2 are kept as plain View, so any view type with these IDs passes;
        // only the typed lookups can fail at their cast.
        final var divider1 = ViewBindings.findChildViewById(root, 2131362044);
        if (divider1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362044)));
        }

        final var divider2 = ViewBindings.findChildViewById(root, 2131362045);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362045)));
        }

        final var image = (ImageView) ViewBindings.findChildViewById(root, 2131362046);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362046)));
        }

        final var letterIcon = (MaterialLetterIcon) ViewBindings.findChildViewById(root, 2131362047);
        if (letterIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362047)));
        }

        final var progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131362049);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362049)));
        }

        final var section1 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362050);
        if (section1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362050)));
        }

        final var section2 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362052);
        if (section2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362052)));
        }

        // the root layout is exposed both as the root and as section3
        final var section3 = (RelativeLayout) root;

        // Because findChildViewById skips root itself, the root can only be taken by the cast
        // above, which throws ClassCastException before these lookups if root is not a
        // RelativeLayout.
        final var centerSection = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362054);
        if (centerSection == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362054)));
        }

        final var section4 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362055);
        if (section4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362055)));
        }

        final var section5 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362056);
        if (section5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362056)));
        }

        // Labels are cast to TextView, so any TextView subclass found under these IDs also passes.
        final var label1 = (TextView) ViewBindings.findChildViewById(root, 2131362059);
        if (label1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362059)));
        }

        final var label2 = (TextView) ViewBindings.findChildViewById(root, 2131362060);
        if (label2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362060)));
        }

        final var label3 = (TextView) ViewBindings.findChildViewById(root, 2131362061);
        if (label3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362061)));
        }

        final var label4 = (TextView) ViewBindings.findChildViewById(root, 2131362062);
        if (label4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362062)));
        }

        final var label5 = (TextView) ViewBindings.findChildViewById(root, 2131362063);
        if (label5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362063)));
        }

        // section6, divider3 and label6 are read after the five labels, matching their place at
        // the end of the constructor's parameter list.
        final var section6 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362064);
        if (section6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362064)));
        }

        final var divider3 = ViewBindings.findChildViewById(root, 2131362065);
        if (divider3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362065)));
        }

        final var label6 = (TextView) ViewBindings.findChildViewById(root, 2131362127);
        if (label6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362127)));
        }

        // These lookups are held to the same presence and type checks as the rest, so every layout
        // passed to bind must contain these IDs too.
        final var detailsSection = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362803);
        if (detailsSection == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362803)));
        }

        final var indicator = (TextView) ViewBindings.findChildViewById(root, 2131363034);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363034)));
        }

        // The option rows must be TableRow views; a different type fails with ClassCastException
        // at the cast.
        final var option1 = (TableRow) ViewBindings.findChildViewById(root, 2131363451);
        if (option1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363451)));
        }

        final var option2 = (TableRow) ViewBindings.findChildViewById(root, 2131363647);
        if (option2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363647)));
        }

        final var optionsSection = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363721);
        if (optionsSection == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363721)));
        }

        final var option3 = (TableRow) ViewBindings.findChildViewById(root, 2131363726);
        if (option3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363726)));
        }

        final var option4 = (TableRow) ViewBindings.findChildViewById(root, 2131363729);
        if (option4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131363729)));
        }

        // section3 is passed twice, as rootView and as the section3 argument, so both fields refer
        // to the root.
        return new CardItemBinding(section3,
                divider1,
                divider2,
                image,
                letterIcon,
                progressBar,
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
                section6,
                divider3,
                label6
        );
    }
}
