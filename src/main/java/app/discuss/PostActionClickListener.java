/*
 * Click handler for the post editor's controls, with the mode choosing the action. The actions
 * are: go back, add an MCQ option (or start MCQ mode), show the limit message for options, open
 * the image popup menu, or start picking an image.
 */
package app.discuss;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostActionClickListener implements View.OnClickListener {
    public final int mode;
    public final CreatePostBase base;

    public PostActionClickListener(CreatePostBase CreatePostBase, int i) {
        this.mode = i;
        this.base = CreatePostBase;
    }

    @Override
    public final void onClick(View view) {
        CreatePostBase base = this.base;
        switch (this.mode) {
            case 0:
                base.onBackPressed();
                return;
            case 1:
                if (base.isMcq) {
                    // Appends at the end, since the index is the current option count. For
                    // example, with 3 options the new empty one goes to index 3.
                    base.addOption(base.options.size(), "", true);
                } else {
                    base.startMcq();
                }
                return;
            case 2:
                Toast.makeText(base, "Can not add more than 12 options", Toast.LENGTH_SHORT).show();
                return;
            case 3: {
                // The popup is anchored to the post image. Its choices go to PostMenuClickListener
                // mode 0, which removes the image or picks a new one.
                PopupMenu menu = new PopupMenu(base, base.postImageView);
                menu.inflate(2131689479);
                menu.setOnMenuItemClickListener(new PostMenuClickListener(base, 0));
                menu.show();
                return;
            }
            default:
                base.selectImage();
                return;
        }
    }
}
