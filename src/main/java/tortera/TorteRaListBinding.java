package tortera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;

/**
 * View binding of layout/tortera_course_list.xml: toolbar and title, the loading panel, the retry
 * header (with its tappable retry view), the bubble layout (category tabs over a pager) and the
 * footer layout (a plain category list).
 */
public final class TorteRaListBinding implements ViewBinding {

    /** The retry view inside the header. */
    public static final class Retry {
        public final View root;

        public Retry(View root) {
            this.root = root;
        }
    }

    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final RelativeLayout panel;
    public final RelativeLayout header;
    public final Retry progress;
    public final RelativeLayout bubbles;
    public final TabLayout tabs;
    public final ViewPager2 pager;
    public final RelativeLayout footer;
    public final RecyclerView list;

    public TorteRaListBinding(View root) {
        this.rootView = (RelativeLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.titleText = root.findViewById(R.id.title_text);
        this.panel = root.findViewById(R.id.loading_panel);
        this.header = root.findViewById(R.id.header);
        this.progress = new Retry(root.findViewById(R.id.retry_layout));
        this.bubbles = root.findViewById(R.id.bubbles);
        this.tabs = root.findViewById(R.id.tabs);
        this.pager = root.findViewById(R.id.pager);
        this.footer = root.findViewById(R.id.footer);
        this.list = root.findViewById(R.id.list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TorteRaListBinding inflate(LayoutInflater inflater) {
        return new TorteRaListBinding(inflater.inflate(R.layout.tortera_course_list, null, false));
    }
}
