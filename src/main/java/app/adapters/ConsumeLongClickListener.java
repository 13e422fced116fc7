/*
 * Long-click listener that returns true, marking every long click as handled so no default
 * long-click action follows.
 */
package app.adapters;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener() {
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
