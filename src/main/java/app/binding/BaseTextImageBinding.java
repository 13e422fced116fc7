package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.e_2;

/**
 * Abstract base for data-bound layouts holding one text view and one image view.
 */
public abstract class BaseTextImageBinding extends e_2 {

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    public BaseTextImageBinding(@NonNull View root,
                                   @NonNull TextView textView, @NonNull ImageView imageView) {
        // The leading 0 is passed straight to the superclass as given.
        super(0, root);
        this.textView = textView;
        this.imageView = imageView;
    }

    public static final int DEFAULT_FLAG = 0;
}
