package app.solrilin;

import views.EightViewBinding2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder whose binding is set after construction through the public item field.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public EightViewBinding2 item;

    public ActionViewHolder(View _viewIn) {
        super(_viewIn);
    }

    public final EightViewBinding2 getItem() {
        return item;
    }
}
