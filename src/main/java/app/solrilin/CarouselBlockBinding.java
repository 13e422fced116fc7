package app.solrilin;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Binding of an IGL image-carousel block: the page indicator (secondary), the horizontal list
 * (tertiary) and the block title (quaternary); kind tells which layout built it.
 */
public final class CarouselBlockBinding implements ViewBinding {

    public final RelativeLayout root;
    public final CircleIndicator2 secondary;
    public final RecyclerView tertiary;
    public final AppCompatTextView quaternary;
    public final int kind;

    public CarouselBlockBinding(RelativeLayout root, CircleIndicator2 secondary, RecyclerView tertiary,
                                AppCompatTextView quaternary, int kind) {
        this.root = root;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
