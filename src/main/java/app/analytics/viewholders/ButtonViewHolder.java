/*
 * Wraps an EightViewBinding2 as a RecyclerView row; its root field is cast to RelativeLayout, so
 * any other root type throws ClassCastException.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

import views.EightViewBinding2;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final EightViewBinding2 binding;

    public ButtonViewHolder(EightViewBinding2 eightViewBinding2) {
        super((RelativeLayout) eightViewBinding2.root);
        this.binding = eightViewBinding2;
    }
}
