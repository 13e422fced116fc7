package layouts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of layout/plain_item.xml: an empty row shown for items of no known type. */
public final class PlainItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public PlainItemBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PlainItemBinding inflate(LayoutInflater inflater) {
        return new PlainItemBinding((ConstraintLayout) inflater.inflate(R.layout.plain_item, null, false));
    }
}
