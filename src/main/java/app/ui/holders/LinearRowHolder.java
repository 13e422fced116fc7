package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.ElevenViewBinding;
import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

/**
 * Row holder whose binding root must be a LinearLayout; the cast fails otherwise.
 */
public final class LinearRowHolder extends RecyclerViewHolderBase {

    public final ElevenViewBinding binding;

    public LinearRowHolder(@NonNull ElevenViewBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
