/*
 * Turns a click into a vote on the owning DiscussAdapter, passing the holder's secondary
 * RadioButton and the option index fixed at construction.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;

public final class RadioClickListener implements View.OnClickListener {
    public final int mode;   // creation-site tag; every mode casts the same vote
    public final DiscussAdapter owner;
    public final ChoiceHolder holder;
    public final int index;

    public RadioClickListener(final DiscussAdapter owner,
                               final ChoiceHolder holder,
                               final int index,
                               final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }

    /**
     * The binding is read when the click happens, not at construction, so the vote uses the
     * RadioButton the holder is bound to at the moment of the tap.
     */
    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                owner.castVote((RadioButton) holder.binding.secondary, index);
                break;
            case 1:
                owner.castVote((RadioButton) holder.binding.secondary, index);
                break;
            default:
                owner.castVote((RadioButton) holder.binding.secondary, index);
                break;
        }
    }
}
