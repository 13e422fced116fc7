package viewholder;

import app.binding.ElevenViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

/**
 * Holds an ElevenViewBinding and uses its LinearLayout root as the item view.
 */
public final class BindingHolderM  extends RecyclerView.ViewHolder {
    public final ElevenViewBinding binding;
    public BindingHolderM(ElevenViewBinding b) {
        // The cast fails if the root is not a LinearLayout.
        super((LinearLayout) b.root);
        this.binding = b;
    }
}
