package layouts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of an e-book file row: the card and its title; kind tells which layout built it. */
public final class ActionHolderBinding implements ViewBinding {

    public final RelativeLayout root;
    public final CardView card;
    public final AppCompatTextView title;
    public final int kind;

    public ActionHolderBinding(RelativeLayout root, CardView card, AppCompatTextView title, int kind) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
