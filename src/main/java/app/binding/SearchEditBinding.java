/*
 * Inflates the player chat layout and maps its children onto search-style field names. The chat
 * input becomes searchText, the jump button addButton, the send control searchIcon and the clear
 * control clearIcon. The input row becomes header and the empty notice footer. avatarIcon is a
 * second name for letterIcon, set from the same argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.R;

public final class SearchEditBinding implements ViewBinding {

    public final RelativeLayout root;
    public final AppCompatEditText searchText;
    public final FloatingActionButton addButton;
    public final AppCompatImageView searchIcon;
    public final ImageView clearIcon;
    public final MaterialLetterIcon letterIcon;
    public final RelativeLayout header;
    public final RelativeLayout footer;
    public final RecyclerView list;
    /** The letter avatar next to the input, as the chat page names it. */
    public final MaterialLetterIcon avatarIcon;
    public final View divider;

    public SearchEditBinding(
            RelativeLayout root, AppCompatEditText searchText, FloatingActionButton addButton,
            AppCompatImageView searchIcon, ImageView clearIcon, MaterialLetterIcon letterIcon,
            RelativeLayout header, RelativeLayout footer, RecyclerView list, View divider) {
        this.root = root;
        this.searchText = searchText;
        this.addButton = addButton;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.letterIcon = letterIcon;
        this.header = header;
        this.footer = footer;
        this.list = list;
        // This is an alias, not a separate view: avatarIcon and letterIcon always refer to the
        // same object.
        this.avatarIcon = letterIcon;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The player chat page (fragment_player_chat). */
    public static SearchEditBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the fragment must return or attach getRoot() itself.
        View v = inflater.inflate(R.layout.fragment_player_chat, null, false);
        // The IDs line up with the constructor parameters by position, so reordering them binds
        // the wrong views. The implicit generic casts throw ClassCastException if a view's type
        // differs, while a missing ID passes null.
        return new SearchEditBinding((RelativeLayout) v, v.findViewById(R.id.chatInput),
                v.findViewById(R.id.chatJumpButton), v.findViewById(R.id.chatSend),
                v.findViewById(R.id.chatClear), v.findViewById(R.id.chatAvatar),
                v.findViewById(R.id.chatInputRow), v.findViewById(R.id.chatEmpty),
                v.findViewById(R.id.chatMessagesList), v.findViewById(R.id.chatDivider));
    }
}
