/*
 * Plain row holder that wraps any given view with no binding attached.
 */
package app.skill;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class OtherViewHolder extends RecyclerView.ViewHolder {
    public OtherViewHolder(View view) {
        super(view);
    }
}
