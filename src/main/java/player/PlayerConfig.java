package player;

import android.view.View;

import app.datepicker.OnItemViewListener;

/**
 * Row-tap listener of a list's RecyclerItemTouchListener; kind names the list. Kind 10: the
 * forum leaderboard, whose rows take their own clicks (app.adapters.LeaderBoardClickListener on
 * the avatar and the row), so a tap on the row as a whole needs nothing more here.
 */
public final class PlayerConfig implements OnItemViewListener {
    public final int kind;

    public PlayerConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemView(int position, View view) {
        // Kind 10: handled by the row's own click listeners.
    }
}
