package app.solrilin;

import app.config.AppInstance;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder whose item is set after construction through the public field.
 */
public final class ContactViewHolder extends RecyclerViewHolderBase {
    public AppInstance item;

    public final AppInstance getItem() {
        return item;
    }

    public ContactViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
