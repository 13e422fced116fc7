package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Views of activity_normal_youtube_player: a full-screen embed and the overlay covering it. */
public final class ActivityNormalYoutubePlayerBinding implements ViewBinding {

    public final FrameLayout root;
    public final WebView webView;
    public final View overlayView;

    public ActivityNormalYoutubePlayerBinding(FrameLayout root, WebView webView, View overlayView) {
        this.root = root;
        this.webView = webView;
        this.overlayView = overlayView;
    }

    public static ActivityNormalYoutubePlayerBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_normal_youtube_player, null, false);
        return new ActivityNormalYoutubePlayerBinding((FrameLayout) v,
                v.findViewById(R.id.web_view), v.findViewById(R.id.overlay_view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
