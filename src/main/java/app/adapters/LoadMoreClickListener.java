/*
 * Handles a "load more comments" click: type 0 posts a LoadMoreComment event on the default
 * EventBus, and any other type does nothing.
 */
package app.adapters;

import android.view.View;

import in.quaralix.prep.data.eventbus.LoadMoreComment;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final int type;

    public LoadMoreClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoadMoreComment());
                break;
            default:
                break;
        }
    }

    private void handleClick(View view) {
        return;
    }
}
