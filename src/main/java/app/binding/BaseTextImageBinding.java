/*
 * Data-binding base for a row with one text view and one image view, whose whole root view is
 * stored a second time as the tap target. The static inflate builds the player option row and
 * returns a SparseTextImageBinding, which supplies the binding lifecycle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import in.quaralix.prep.R;

public abstract class BaseTextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    /** The whole row takes the tap. */
    @NonNull
    public final View clickTarget;

    /**
     * super receives a null binding component, the root and 0 observed fields; clickTarget is the
     * same object as root.
     */
    public BaseTextImageBinding(@NonNull View root,
                                   @NonNull TextView textView, @NonNull ImageView imageView) {
        // No binding component and no observed fields.
        super(null, root, 0);
        this.textView = textView;
        this.imageView = imageView;
        this.clickTarget = root;
    }

    /** A player option row (item_player_option). */
    @NonNull
    public static BaseTextImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent and attach go straight to the inflater; with attach true, LayoutInflater returns
        // parent rather than the row, so the lookups below then search the whole parent.
        View root = inflater.inflate(R.layout.item_player_option, parent, attach);
        return new SparseTextImageBinding(root, root.findViewById(R.id.text_view), root.findViewById(R.id.image_view));
    }

    public static final int DEFAULT_FLAG = 0;
}
