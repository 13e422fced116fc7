package comments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several row layouts (merged by R8); kind tells which layout built it and
 * the views of the other layouts stay null. Kind 6: a class card (icon, time, title, name, code,
 * timings); kind 7: a subscription header (two buttons, image, description list, message, title).
 */
public final class CommentRowBinding implements ViewBinding {

    public final int kind;
    public final View root;

    public CardView card;
    public AppCompatImageView icon;
    public AppCompatTextView timeText;
    public AppCompatTextView titleText;
    public AppCompatTextView nameText;
    public AppCompatTextView codeText;
    public AppCompatTextView timingsText;

    public AppCompatButton buttonOne;
    public AppCompatButton buttonTwo;
    public AppCompatImageView subImage;
    public RecyclerView descriptionList;
    public AppCompatTextView messageText;
    public View container;

    public CommentRowBinding(CardView root, CardView card, AppCompatImageView icon,
                             AppCompatTextView timeText, AppCompatTextView titleText,
                             AppCompatTextView nameText, AppCompatTextView codeText,
                             AppCompatTextView timingsText, int kind) {
        this.kind = kind;
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.nameText = nameText;
        this.codeText = codeText;
        this.timingsText = timingsText;
    }

    public CommentRowBinding(RelativeLayout root, AppCompatButton buttonOne, AppCompatButton buttonTwo,
                             AppCompatImageView subImage, RecyclerView descriptionList,
                             AppCompatTextView messageText, AppCompatTextView titleText,
                             View container, int kind) {
        this.kind = kind;
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.subImage = subImage;
        this.descriptionList = descriptionList;
        this.messageText = messageText;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
