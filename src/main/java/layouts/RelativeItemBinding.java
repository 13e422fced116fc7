package layouts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a banner row (icon, clickable table row, title, subtitle, info); kind tells which
 * layout built it.
 */
public final class RelativeItemBinding implements ViewBinding {

    public final int kind;
    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final TableRow row;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;

    public RelativeItemBinding(RelativeLayout root, AppCompatImageView icon, TableRow row,
                              AppCompatTextView titleText, AppCompatTextView subtitleText,
                              AppCompatTextView infoText, int kind) {
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.row = row;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
