/*
 * RecyclerView view holder with a ComponentHolder binding that stays null until assigned.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;
import app.ui3.ComponentHolder;

import android.view.View;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public ComponentHolder binding;

    public NativeAdViewHolder(View view) {
        super(view);
    }
}
