/*
 * Inflates a layout from a literal id and requires a RecyclerView and an AppCompatTextView in it,
 * both found with ViewBindings.findChildViewById. When both exist it returns a binding with
 * variant 0 whose getRoot is the RelativeLayout root. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

public final class RecyclerTitleBinding implements ViewBinding {
    /**
     * Any int is accepted; inflate always passes 0, and getRoot returns the same root for every
     * value.
     */
    @NonNull public final int variant;
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    public RecyclerTitleBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerView,
                                 @NonNull AppCompatTextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // every layout variant shares the same root view
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    @NonNull
    public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(2131558994, null, false);
        // The list id is a literal number rather than an R.id constant. id starts as that value so
        // the exception names the list when it is missing.
        int id = 2131363759;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            int id2 = R.id.title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id2);
            if (titleText != null) {
                return new RecyclerTitleBinding((RelativeLayout) root, recyclerView, titleText, 0);
            } else {
                // id switches to the title's id only when the list was found and the title was
                // not. If both are absent, only the list's id is reported.
                id = id2;
            }
        }
        // getResourceName gives the package:type/entry form of whichever id failed.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
