package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Views of item_video_list_header: the header row of a YouTube video list (channel logo and
 * name, the playing video's title, the live button).
 */
public final class ForumheaderBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final View headerLayout;
    public final View headerDivider;
    public final ImageView channelImage;
    /** The same channel logo, under the name the circle bitmap target uses. */
    public final ImageView image;
    public final TextView channelNameText;
    public final LinearLayout descriptionLayout;
    public final TextView descriptionText;
    public final Button liveButton;
    public final View divider;

    public ForumheaderBinding(RelativeLayout rootView, View headerLayout, View headerDivider,
            ImageView channelImage, TextView channelNameText, LinearLayout descriptionLayout,
            TextView descriptionText, Button liveButton, View divider) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.headerLayout = headerLayout;
        this.headerDivider = headerDivider;
        this.channelImage = channelImage;
        this.image = channelImage;
        this.channelNameText = channelNameText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.liveButton = liveButton;
        this.divider = divider;
    }

    public static ForumheaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForumheaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.item_video_list_header, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return new ForumheaderBinding((RelativeLayout) v, v.findViewById(R.id.header_view),
                v.findViewById(R.id.heading_divider), v.findViewById(R.id.icon_image),
                v.findViewById(R.id.title_text), v.findViewById(R.id.details_section),
                v.findViewById(R.id.description_text), v.findViewById(R.id.action_button),
                v.findViewById(R.id.divider));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
