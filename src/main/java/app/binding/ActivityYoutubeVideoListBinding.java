package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.R;

/**
 * Views of activity_youtube_video_list: the embedded player on top, the channel's video list
 * under it, the ask-doubt button and the error row.
 */
public final class ActivityYoutubeVideoListBinding implements ViewBinding {

    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final WebView webView;
    /** Covers the player until the embed page has settled. */
    public final View overlayView;
    /** The player's frame, shown once the embed page starts loading. */
    public final View overlayLayout;
    public final RecyclerView recyclerView;
    public final FloatingActionButton askDoubtButton;
    public final View errorLayout;
    public final TextView errorText;
    public final Button retryButton;

    public ActivityYoutubeVideoListBinding(RelativeLayout root, Toolbar toolbar, WebView webView,
            View overlayView, View overlayLayout, RecyclerView recyclerView,
            FloatingActionButton askDoubtButton, View errorLayout, TextView errorText, Button retryButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
        this.overlayView = overlayView;
        this.overlayLayout = overlayLayout;
        this.recyclerView = recyclerView;
        this.askDoubtButton = askDoubtButton;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    public static ActivityYoutubeVideoListBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_youtube_video_list, null, false);
        return new ActivityYoutubeVideoListBinding((RelativeLayout) v,
                v.findViewById(R.id.toolbar), v.findViewById(R.id.web_view),
                v.findViewById(R.id.overlay_view), v.findViewById(R.id.overlayLayout),
                v.findViewById(R.id.recycler_view), v.findViewById(R.id.askDoubtButton),
                v.findViewById(R.id.retry_layout), v.findViewById(R.id.error_text),
                v.findViewById(R.id.btntryagain));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
