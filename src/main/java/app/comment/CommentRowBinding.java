package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Views of item_video_list_row: one video of a YouTube list (thumbnail, title, channel, date, length). */
public final class CommentRowBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final ImageView thumbnailImage;
    public final View playLayout;
    public final TextView durationText;
    public final TextView titleText;
    public final TextView channelText;
    public final TextView publishedText;
    public final ImageView iconImage;

    public CommentRowBinding(RelativeLayout rootView, ImageView thumbnailImage, View playLayout,
            TextView durationText, TextView titleText, TextView channelText, TextView publishedText,
            ImageView iconImage) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.thumbnailImage = thumbnailImage;
        this.playLayout = playLayout;
        this.durationText = durationText;
        this.titleText = titleText;
        this.channelText = channelText;
        this.publishedText = publishedText;
        this.iconImage = iconImage;
    }

    public static CommentRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.item_video_list_row, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return new CommentRowBinding((RelativeLayout) v, v.findViewById(R.id.thumbnail),
                v.findViewById(R.id.play_icon), v.findViewById(R.id.duration_text),
                v.findViewById(R.id.title_text), v.findViewById(R.id.subtitle_text),
                v.findViewById(R.id.date_text), v.findViewById(R.id.icon_view));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
