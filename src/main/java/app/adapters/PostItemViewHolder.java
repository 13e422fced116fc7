package app.adapters;

import app.scheduling.FourViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * The binding is assigned after construction and stays null until then.
 */
public final class PostItemViewHolder extends RecyclerView.ViewHolder {

    public FourViewBinding binding;

    public PostItemViewHolder(View view) {
        super(view);
    }
}
