package app.discuss.adapter;

import app.binding.ElevenViewBinding;

import app.scroll.RecyclerViewHolderBase;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReplyViewHolder extends RecyclerViewHolderBase {
    public final ElevenViewBinding binding;

    /**
     * The binding's sequenceCounter view becomes the item view, so it must be a ConstraintLayout.
     */
    public ReplyViewHolder(ElevenViewBinding elevenViewBinding) {
        super((ConstraintLayout) elevenViewBinding.sequenceCounter);
        this.binding = elevenViewBinding;
    }
}
