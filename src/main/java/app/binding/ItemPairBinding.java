/*
 * Holds the views of a two-text row: a RelativeLayout root, an optional panel and title, a
 * subtitle, and a variant number. inflate builds the month tab layout with no parent and looks up
 * the panel and both texts by id. It fixes variant at 0, and getRoot returns the root whatever the
 * variant.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemPairBinding implements ViewBinding {
    @NonNull public final int variant;
    @NonNull public final RelativeLayout root;

    /**
     * Nullable; inflate fills it from month_tab_panel, and findViewById yields null if that id is
     * absent from the tree.
     */
    @Nullable
    public final RelativeLayout panel;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ItemPairBinding(@NonNull RelativeLayout root, @Nullable RelativeLayout panel,
                            @Nullable TextView titleText, @NonNull TextView subtitleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.panel = panel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // every layout variant shares the same root view
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /** The month tab variant (item_month_tab): a panel holding the month and year texts. */
    @NonNull
    public static ItemPairBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        View root = inflater.inflate(in.quaralix.prep.R.layout.item_month_tab, null, false);
        // Each cast applies to a findViewById result. A view of another class under an id throws
        // ClassCastException, while an absent id passes null through; the trailing 0 is the
        // variant.
        return new ItemPairBinding((RelativeLayout) root,
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.month_tab_panel),
                (TextView) root.findViewById(in.quaralix.prep.R.id.title_text),
                (TextView) root.findViewById(in.quaralix.prep.R.id.subtitle_text), 0);
    }
}
