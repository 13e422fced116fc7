/*
 * Wraps the quiz summary card layout: a RelativeLayout root with a button, a card, a list, a
 * title, a subtitle and a content area. The content view is wrapped by ActionHolder.bindError.
 * inflate inflates the layout with no parent, finds each child by id and passes the results to the
 * constructor in its parameter order. getRoot returns the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ActionHolder;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final CardView cardView;

    /**
     * Not a view found directly: inflate builds it by passing the view under R.id.content to
     * ActionHolder.bindError.
     */
    @NonNull
    public final ActionHolder content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public CardListBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton actionButton,
                            @NonNull CardView cardView, @NonNull ActionHolder content,
                            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** Inflates the quiz summary card: the card with its list and button, and the error panel. */
    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
        // No presence checks are made; findViewById returns null for an id absent from the tree,
        // and that value reaches the constructor as is.
        View root = inflater.inflate(in.quaralix.prep.R.layout.quiz_summary_card, null, false);
        // Casting root to RelativeLayout throws ClassCastException if the layout's top view is
        // another type. The arguments must follow the constructor's order: button, card, content,
        // list, title, subtitle. findViewById's generic return fits each parameter type, so a
        // wrong view class fails only at run time.
        return new CardListBinding((RelativeLayout) root,
                root.findViewById(in.quaralix.prep.R.id.action_button),
                root.findViewById(in.quaralix.prep.R.id.card_view),
                ActionHolder.bindError(root.findViewById(in.quaralix.prep.R.id.content)),
                root.findViewById(in.quaralix.prep.R.id.recycler_view),
                root.findViewById(in.quaralix.prep.R.id.title_text),
                root.findViewById(in.quaralix.prep.R.id.subtitle_text));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
