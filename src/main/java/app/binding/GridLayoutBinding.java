package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for four cells and a list. The cell fields are separate references and not a collection.
 */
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
}
