/*
 * Holds the test-summary stats row with twelve TextView slots: a first and a third value for each
 * of six measures. TestSummaryAdapter fills these slots right after inflation.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class SummaryStatsViewHolder extends RecyclerView.ViewHolder {
    public TextView rightFirst;
    public TextView rightThird;
    public TextView wrongFirst;
    public TextView wrongThird;
    public TextView scoreFirst;
    public TextView scoreThird;
    public TextView timeFirst;
    public TextView timeThird;
    public TextView accuracyFirst;
    public TextView accuracyThird;
    public TextView percentileFirst;
    public TextView percentileThird;

    public SummaryStatsViewHolder(View itemView) {
        super(itemView);
    }
}
