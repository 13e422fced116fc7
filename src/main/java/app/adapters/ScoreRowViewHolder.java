/*
 * Holds a score row and looks up its seven TextViews once in the constructor, so binding doesn't
 * search the tree again. The inflated layout must contain every one of these ids, or the matching
 * field is null. TestSummaryAdapter uses this holder for view types 3 and 4.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class ScoreRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelText;
    public final TextView firstText;
    public final TextView slashText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public ScoreRowViewHolder(View itemView) {
        super(itemView);
        labelText = (TextView) itemView.findViewById(2131364078);
        firstText = (TextView) itemView.findViewById(2131364079);
        slashText = (TextView) itemView.findViewById(2131364084);
        secondText = (TextView) itemView.findViewById(2131364080);
        thirdText = (TextView) itemView.findViewById(2131364081);
        fourthText = (TextView) itemView.findViewById(2131364082);
        fifthText = (TextView) itemView.findViewById(2131364083);
    }
}
