/*
 * RecyclerView view holder with an ActionHolder binding that stays null until assigned.
 */
package app.adapters;

import app.core2.ActionHolder;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public ActionHolder binding;

    public VideoViewHolder(View view) {
        super(view);
    }
}
