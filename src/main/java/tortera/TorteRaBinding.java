package tortera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * View binding of layout/tortera_activity.xml: the skill-course screen's toolbar with its title,
 * and the content frame that holds the course page fragment.
 */
public final class TorteRaBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final FrameLayout content;

    public TorteRaBinding(LinearLayout rootLayout, Toolbar toolbar, TextView titleText, FrameLayout content) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static TorteRaBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.tortera_activity, null, false);
        return new TorteRaBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.title_text), root.findViewById(R.id.content));
    }
}
