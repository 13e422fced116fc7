package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;

/**
 * Views of activity_youtube_channel_list: the embedded player, the channel's category tabs and
 * the pager holding one video list per category.
 */
public final class ActivityYoutubeChannelListBinding implements ViewBinding {

    public final RelativeLayout root;
    public final Toolbar toolbar;
    /** The player block, hidden once the channel's lists arrive and until a video is picked. */
    public final View topLayout;
    public final WebView webView;
    public final View overlayView;
    public final ProgressBar progressView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityYoutubeChannelListBinding(RelativeLayout root, Toolbar toolbar, View topLayout,
            WebView webView, View overlayView, ProgressBar progressView, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.webView = webView;
        this.overlayView = overlayView;
        this.progressView = progressView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityYoutubeChannelListBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_youtube_channel_list, null, false);
        return new ActivityYoutubeChannelListBinding((RelativeLayout) v,
                v.findViewById(R.id.toolbar), v.findViewById(R.id.top_layout),
                v.findViewById(R.id.web_view), v.findViewById(R.id.overlay_view),
                v.findViewById(R.id.progress_bar), v.findViewById(R.id.tab_layout),
                v.findViewById(R.id.view_pager));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
