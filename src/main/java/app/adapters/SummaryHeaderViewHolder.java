/*
 * Holds a header row with title and value TextViews, which callers assign after construction.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class SummaryHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView valueText;

    public SummaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
