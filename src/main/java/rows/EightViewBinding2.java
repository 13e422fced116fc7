package rows;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two analytics block rows: the section-wise ring (progress ring, legend and
 * detail lists, three texts) and the score/percentile line chart (error text, chart, chart layout,
 * percentile and score labels, title). The views are passed in the order first, third, fourth,
 * fifth, sixth, second; kind tells the layouts apart (the chart row passes none).
 */
public final class EightViewBinding2 implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final View first;
    @NonNull public final View second;
    @NonNull public final View third;
    @NonNull public final View fourth;
    @NonNull public final View fifth;
    @NonNull public final View sixth;
    public final int kind;

    public EightViewBinding2(@NonNull RelativeLayout root, @NonNull View first, @NonNull View third,
            @NonNull View fourth, @NonNull View fifth, @NonNull View sixth, @NonNull View second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    public EightViewBinding2(@NonNull RelativeLayout root, @NonNull View first, @NonNull View third,
            @NonNull View fourth, @NonNull View fifth, @NonNull View sixth, @NonNull View second) {
        this(root, first, third, fourth, fifth, sixth, second, 0);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
