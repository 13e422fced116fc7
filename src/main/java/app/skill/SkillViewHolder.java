package app.skill;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import views.EightViewBinding2;

public final class SkillViewHolder extends RecyclerViewHolderBase {
    public final EightViewBinding2 item;

    public SkillViewHolder(EightViewBinding2 topperSkillCardBinding) {
        // Same binding type as DetailViewHolder. The root must be a RelativeLayout.
        super((RelativeLayout) topperSkillCardBinding.root);
        this.item = topperSkillCardBinding;
    }
}
