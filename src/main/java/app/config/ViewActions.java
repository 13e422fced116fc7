package app.config;

import android.view.View;

/**
 * Callbacks for view clicks and item clicks.
 */
public interface ViewActions {

    /**
     * No arguments.
     */
    void onViewAction(View v);
    /**
     * pos is the index of the item acted on.
     */
    void onItemAction(int pos,View v);

}
