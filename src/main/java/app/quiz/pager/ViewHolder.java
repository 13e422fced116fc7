package app.quiz.pager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.internal.ads.Oh;

/**
 * Holder whose item view is the source's N field; the source is kept as binding.
 */
public final class ViewHolder extends RecyclerView.ViewHolder {
    public final Oh binding;

    public ViewHolder(Oh source) {
        super((View) source.N);
        this.binding = source;
    }
}
