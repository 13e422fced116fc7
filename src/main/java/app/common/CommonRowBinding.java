package app.common;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of layout/plain_item.xml, the empty row shown for a section type with no layout. */
public final class CommonRowBinding implements ViewBinding {

    public final ConstraintLayout target;

    public CommonRowBinding(ConstraintLayout target) {
        this.target = target;
    }

    @Override
    public View getRoot() {
        return target;
    }

    public static CommonRowBinding inflate(LayoutInflater inflater) {
        return new CommonRowBinding((ConstraintLayout) inflater.inflate(R.layout.plain_item, null, false));
    }
}
