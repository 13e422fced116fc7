/*
 * Holds one reply row for a RecyclerView; the ElevenViewBinding's sequenceCounter view, cast to
 * ConstraintLayout, becomes the item view, so it must be one.
 */
package app.discuss.adapter;

import app.binding.ElevenViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public final ElevenViewBinding binding;

    public ReplyViewHolder(ElevenViewBinding elevenViewBinding) {
        super((ConstraintLayout) elevenViewBinding.sequenceCounter);
        this.binding = elevenViewBinding;
    }
}
