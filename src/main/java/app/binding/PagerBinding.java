/*
 * Inflates a layout from a literal id, requires a LoopViewPager under R.id.pager and wraps it
 * together with the RelativeLayout root. A missing pager raises NullPointerException instead of
 * returning a binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;
import in.quaralix.prep.skholar.views.LoopViewPager;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LoopViewPager pager;

    public PagerBinding(@NonNull RelativeLayout root, @NonNull LoopViewPager pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add getRoot() to a
        // container itself.
        View root = inflater.inflate(2131558654, null, false);
        int id = R.id.pager;
        LoopViewPager pager = (LoopViewPager) ViewBindings.findChildViewById(root, id);
        if (pager == null) {
            // getResourceName gives the full package:type/entry name of the pager id for the
            // message.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root cast throws ClassCastException if the layout's top view is not a
        // RelativeLayout.
        return new PagerBinding((RelativeLayout) root, pager);
    }
}
