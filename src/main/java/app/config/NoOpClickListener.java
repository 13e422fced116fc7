/*
 * Click listener whose handler does nothing when the view is tapped.
 */
package app.config;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
    }
}
