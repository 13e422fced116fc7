package app.solrilin;

import app.config.AppInstance;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder whose item is set after construction through the public field.
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public AppInstance item;

    public final AppInstance getItem() {
        return item;
    }

    public ContactViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
