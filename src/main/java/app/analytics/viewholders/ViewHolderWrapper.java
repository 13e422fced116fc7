/*
 * Plain RecyclerView row that holds only the given view, with no binding field.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ViewHolderWrapper extends RecyclerView.ViewHolder {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
