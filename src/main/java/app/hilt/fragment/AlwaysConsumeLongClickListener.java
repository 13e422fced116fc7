/*
 * Long-click listener whose every mode returns true, which marks each long click on the view as
 * consumed.
 */
package app.hilt.fragment;

import android.view.View;

public final class AlwaysConsumeLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public AlwaysConsumeLongClickListener(int ignored) {
        this.mode = ignored;
    }
    @Override
    public final boolean onLongClick(View ignored) {
        return switch (mode) {
            case 0 -> true;
            default -> true;
        };
    }
}
