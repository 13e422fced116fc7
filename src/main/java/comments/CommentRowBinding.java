package comments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * One binding class for several row layouts (merged by R8); kind tells which layout built it and
 * the views of the other layouts stay null. Kind 6: a class card (icon, time, title, name, code,
 * timings); kind 7: a subscription header (two buttons, image, description list, message, title);
 * kind 8: a quote (author line, expandable text, round photo or portrait letter, rating).
 */
public final class CommentRowBinding implements ViewBinding {

    public final int kind;
    public final View root;

    public CardView card;
    public ImageView icon;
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

    public AppCompatTextView subtitle;
    public View text;
    public ImageView portrait;
    public AppCompatTextView rating;
    public RatingBar bar;

    /** The row's root, under the name the quote list uses. */
    public final View target;

    public CommentRowBinding(CardView root, CardView card, AppCompatImageView icon,
                             AppCompatTextView timeText, AppCompatTextView titleText,
                             AppCompatTextView nameText, AppCompatTextView codeText,
                             AppCompatTextView timingsText, int kind) {
        this.kind = kind;
        this.root = root;
        this.target = root;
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
        this.target = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.subImage = subImage;
        this.descriptionList = descriptionList;
        this.messageText = messageText;
        this.titleText = titleText;
        this.container = container;
    }

    /** Kind 8: binds layout/igl_quote_item.xml. */
    public CommentRowBinding(RelativeLayout root) {
        this.kind = 8;
        this.root = root;
        this.target = root;
        this.subtitle = root.findViewById(R.id.subtitle_text);
        this.text = root.findViewById(R.id.expandable_text);
        this.icon = root.findViewById(R.id.icon);
        this.portrait = root.findViewById(R.id.portrait_image);
        this.rating = root.findViewById(R.id.rating_text);
        this.bar = root.findViewById(R.id.rating_bar);
    }

    public static CommentRowBinding inflate(LayoutInflater inflater) {
        return new CommentRowBinding((RelativeLayout) inflater.inflate(R.layout.igl_quote_item, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
