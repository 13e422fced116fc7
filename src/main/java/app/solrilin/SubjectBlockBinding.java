package app.solrilin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * View binding of layout/igl_subject_block.xml: a collapsible subject block, its header (title
 * and open/close arrow) and the list of its items.
 */
public final class SubjectBlockBinding implements ViewBinding {

    public final LinearLayout root;
    public final RelativeLayout headerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatImageView arrowIcon;
    public final RecyclerView itemsList;
    /** The item list again, under the name the open/close handler uses. */
    public final RecyclerView childList;

    public SubjectBlockBinding(LinearLayout root, RelativeLayout headerLayout, AppCompatTextView titleText,
                               AppCompatImageView arrowIcon, RecyclerView itemsList) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.itemsList = itemsList;
        this.childList = itemsList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SubjectBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.igl_subject_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SubjectBlockBinding((LinearLayout) root, root.findViewById(R.id.header_layout),
                root.findViewById(R.id.title_text), root.findViewById(R.id.arrow_icon),
                root.findViewById(R.id.items_list));
    }
}
