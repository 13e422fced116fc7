/*
 * Row holder whose root view is the PlainBinding's root cast to RelativeLayout, keeping the
 * binding for later use.
 */
package app.skill;

import app.cache.PlainBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class ReviewHolder extends RecyclerView.ViewHolder {
    public final PlainBinding item;

    public ReviewHolder(PlainBinding bindLoadmoreBinding) {
        super((RelativeLayout) bindLoadmoreBinding.root);
        this.item = bindLoadmoreBinding;
    }
}
