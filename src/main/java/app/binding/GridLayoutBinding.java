/*
 * Binds the grid layout: a RelativeLayout root with four RelativeLayout cells and a RecyclerView.
 * inflate creates the tree and passes its root to bind, which resolves each child by ID. The named
 * getters return the same stored cells under role names, so callers can refer to each cell by the
 * part it plays on the screen.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class GridLayoutBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RelativeLayout cellOne;
    public final RelativeLayout cellTwo;
    public final RelativeLayout cellThree;
    public final RelativeLayout cellFour;
    public final RecyclerView list;

    public GridLayoutBinding(
            RelativeLayout root, RelativeLayout cellOne, RelativeLayout cellTwo,
            RelativeLayout cellThree, RelativeLayout cellFour, RecyclerView list) {
        this.root = root;
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GridLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than the parent; parent is used
        // only for layout params.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.grid_layout, parent, false);
        if (attachToParent) {
            // This addView requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridLayoutBinding bind(android.view.View root) {
        // The children are looked up without null checks, so a missing cell becomes a null field.
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new GridLayoutBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_cell_one),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_cell_two),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_cell_three),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_cell_four),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list));
    }

    /** The class list (list). */
    public RecyclerView getRecyclerView() {
        // Returns the field captured at bind time, not a fresh lookup.
        return list;
    }

    /** The area holding the list (first cell). */
    public RelativeLayout getContentLayout() {
        return cellOne;
    }

    /** The upgrade bar (second cell). */
    public RelativeLayout getActionLayout() {
        return cellTwo;
    }

    /** The "no classes" notice (third cell). */
    public RelativeLayout getEmptyLayout() {
        return cellThree;
    }

    /** The loading indicator (fourth cell). */
    public RelativeLayout getLoaderLayout() {
        return cellFour;
    }
}
