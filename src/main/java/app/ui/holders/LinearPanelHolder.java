/*
 * RecyclerView view holder whose item view is the ActionHolder root, cast to LinearLayout; the
 * binding is reachable only through its public field.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import app.core2.ActionHolder;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

public final class LinearPanelHolder extends RecyclerView.ViewHolder {

    public final ActionHolder binding;

    public LinearPanelHolder(@NonNull ActionHolder binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
