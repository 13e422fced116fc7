package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of a course overview block: a title over a list (subjects, "Your Course Includes",
 * "Your Mentors"). primaryView is the list and secondaryView the title, the names the grid blocks
 * use; kind tells which layout built it.
 */
public final class CourseBlockBinding implements ViewBinding {

    public final View root;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final RecyclerView primaryView;
    public final AppCompatTextView secondaryView;
    public final int kind;

    public CourseBlockBinding(View root, LinearLayout container, RecyclerView recyclerView,
                              AppCompatTextView titleText, int kind) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.primaryView = recyclerView;
        this.secondaryView = titleText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** A grid block (course includes, mentors): layout/course_block_grid.xml. */
    public static CourseBlockBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.course_block_grid, null, false);
        return new CourseBlockBinding(root, (LinearLayout) root, root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.title_text), 11);
    }
}
