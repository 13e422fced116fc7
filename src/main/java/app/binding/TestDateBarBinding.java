package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout tests_date_bar: the date strip of the daily quiz (scroll-left arrow, today
 * chip, day and month header, the date list).
 */
public final class TestDateBarBinding implements ViewBinding {
    /** The day / month header of the strip. */
    public static final class Header {
        public final TextView dayText;
        public final TextView monthText;

        Header(TextView dayText, TextView monthText) {
            this.dayText = dayText;
            this.monthText = monthText;
        }
    }

    public final RelativeLayout dateBarLayout;
    /** The strip as the solution screen names it. */
    public final RelativeLayout stripLayout;
    /** The today chip as the solution screen names it (a fifth of the width, opens the day). */
    public final RelativeLayout sideLayout;
    public final ImageView leftScroller;
    public final RelativeLayout todayLayout;
    /** The date-picker opener round the left arrow, as the solution screen names it. */
    public final RelativeLayout actionLayout;
    public final Header dayHeader;
    public final RecyclerView dateRecycler;

    private TestDateBarBinding(RelativeLayout root) {
        dateBarLayout = root;
        stripLayout = root;
        leftScroller = root.findViewById(R.id.leftScroller);
        todayLayout = root.findViewById(R.id.todayLayout);
        sideLayout = todayLayout;
        actionLayout = root.findViewById(R.id.sideLayout);
        dayHeader = new Header((TextView) root.findViewById(R.id.dayText), (TextView) root.findViewById(R.id.monthText));
        dateRecycler = root.findViewById(R.id.dateRecycler);
    }

    public static TestDateBarBinding bind(@NonNull View view) {
        return new TestDateBarBinding((RelativeLayout) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return dateBarLayout;
    }
}
