/*
 * Holds a leaderboard row view with public slots for its container, avatar and four text views.
 * The constructor sets none of them, so whoever creates it must assign them.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageView avatar;
    public TextView nameText;
    public TextView levelText;
    public TextView rankText;
    public TextView pointsText;

    public LeaderBoardViewHolder(View itemView) {
        super(itemView);
    }
}
