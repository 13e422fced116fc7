/*
 * Pairs a RelativeLayout root with one RecyclerView, stored as given; the constructor's
 * recyclerView parameter becomes the list field and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
    public final RelativeLayout rootView;

    public final RecyclerView list;

    public RecyclerBinding2(RelativeLayout rootView,
                            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.list = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
