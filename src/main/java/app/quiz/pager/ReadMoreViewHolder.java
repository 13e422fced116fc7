/*
 * Row holder for an AppInstance binding whose root, cast to RelativeLayout, becomes the item view.
 * The constructor sets the readMoreText label to "Read more" once per holder, so binding a row
 * does not need to set it again.
 */
package app.quiz.pager;

import app.config.AppInstance;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ReadMoreViewHolder extends RecyclerView.ViewHolder {
    public final AppInstance binding;

    public ReadMoreViewHolder(AppInstance appComposeBinding) {
        super((RelativeLayout) appComposeBinding.root);
        this.binding = appComposeBinding;
        ((AppCompatTextView) appComposeBinding.readMoreText).setText("Read more");
    }
}
