/*
 * RecyclerView view holder whose item view is the ElevenViewBinding root from getRoot, cast to
 * LinearLayout; no getter exposes the binding.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import app.binding.ElevenViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class LinearRowHolder extends RecyclerView.ViewHolder {

    public final ElevenViewBinding binding;

    public LinearRowHolder(@NonNull ElevenViewBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
