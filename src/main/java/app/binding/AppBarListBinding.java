/*
 * Builds a RelativeLayout layout from a literal layout id and holds its list and toolbar. inflate
 * requires three views: the app bar, the RecyclerView and the Toolbar. If any is absent it throws
 * NullPointerException naming the first missing id. Otherwise it wraps the views in an instance
 * whose getRoot returns the root layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;

public final class AppBarListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * inflate passes the root layout for both root and contentLayout, so after inflate both fields
     * hold the same view; only a direct constructor call can make them differ or pass null here.
     */
    @Nullable
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public AppBarListBinding(@NonNull RelativeLayout root, @Nullable RelativeLayout contentLayout,
                              @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the caller must add
        // getRoot() to a container itself.
        View root = inflater.inflate(2131558452, null, false);
        int id = R.id.app_bar;
        // The app bar only has to be present; it is not stored in the binding.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
        if (appBar != null) {
            RelativeLayout layout = (RelativeLayout) root;
            int id2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id2);
            if (recyclerView != null) {
                int id3 = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id3);
                if (toolbar != null) {
                    return new AppBarListBinding(layout, layout, recyclerView, toolbar);
                }
                // Reached only when the toolbar is missing, so id becomes the toolbar's id and the
                // message below names it.
                id = id3;
            } else {
                // Reached when the list is missing; a missing app bar skips both branches and
                // leaves id at R.id.app_bar.
                id = id2;
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
