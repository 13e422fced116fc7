package app.skill;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import app.binding.EightViewBinding2;

public final class SkillViewHolder extends RecyclerView.ViewHolder {
    public final EightViewBinding2 item;

    public SkillViewHolder(EightViewBinding2 topperSkillCardBinding) {
        // Same binding type as DetailViewHolder. The root must be a RelativeLayout.
        super((RelativeLayout) topperSkillCardBinding.root);
        this.item = topperSkillCardBinding;
    }

    /** The card's binding, under the name the binders read it by. */
    public EightViewBinding2 getBinding() {
        return item;
    }
}
