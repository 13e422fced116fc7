package app.quiz.pager;

import app.config.AppInstance;
import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ReadMoreViewHolder extends RecyclerViewHolderBase {
    public final AppInstance binding;

    public ReadMoreViewHolder(AppInstance appComposeBinding) {
        super((RelativeLayout) appComposeBinding.root);
        this.binding = appComposeBinding;
        ((AppCompatTextView) appComposeBinding.readMoreText).setText("Read more");
    }
}
