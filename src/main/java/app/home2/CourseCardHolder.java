/*
 * Holds one course card row: the FourViewBinding's root is cast to CardView for the base holder,
 * and the binding is kept for filling in.
 */
package app.home2;

import app.scheduling.FourViewBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.cardview.widget.CardView;

public final class CourseCardHolder extends ViewHolder {
    public final FourViewBinding item;

    public CourseCardHolder(FourViewBinding fourViewBinding) {
        super((CardView) fourViewBinding.root);
        this.item = fourViewBinding;
    }
}
