/*
 * Inflates a RecyclerView whose layout animation and layout manager come from XML attributes. The
 * constructor reads the attributes, then loads the animation and sets its duration, and finally
 * builds a linear or grid layout manager. All of this happens once, at inflation.
 */
package in.quaralix.prep.views;

import in.quaralix.prep.R;
import app.di.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public int orientation = LinearLayoutManager.VERTICAL;
    public boolean reverseLayout = false;
    public int animationDuration = 600;
    public int layoutManagerType = 0;
    public LayoutAnimationController layoutAnimation = null;
    public int spanCount = 1;
    public int layoutAnimationResId = R.anim.layout_anim_slide_right;

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices into AttrIds.attrIds map to the fields as follows: 0 is the duration, 1 the span
        // count, 2 the animation resource, 3 the orientation, 4 reverse layout and 5 the manager
        // type.
        TypedArray a =
                context.obtainStyledAttributes(attrs, AttrIds.attrIds, 0, 0);
        orientation = a.getInt(3, orientation);
        reverseLayout = a.getBoolean(4, reverseLayout);
        animationDuration = a.getInt(0, animationDuration);
        layoutManagerType = a.getInt(5, layoutManagerType);
        spanCount = a.getInt(1, spanCount);
        // A missing attribute yields -1 here, which replaces the field's default and is handled
        // just below.
        layoutAnimationResId = a.getResourceId(2, -1);
        a.recycle();

        // The field starts out null, so the animation is loaded from a resource on this path.
        if (layoutAnimation == null) {
            if (layoutAnimationResId == -1) {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_anim_slide_right);
            } else {
                layoutAnimation = AnimationUtils.loadLayoutAnimation(getContext(), layoutAnimationResId);
            }
        }
        // The XML duration overrides whatever the animation resource declares, for example 600 ms
        // when the attribute is absent.
        layoutAnimation.getAnimation().setDuration(animationDuration);
        setLayoutAnimation(layoutAnimation);

        // Type 0 gives a LinearLayoutManager and 1 a GridLayoutManager with spanCount columns or
        // rows; any other value sets no layout manager here.
        if (layoutManagerType == 0)
            setLayoutManager(new LinearLayoutManager(getContext(), orientation, reverseLayout));
        else if (layoutManagerType == 1) {
            setLayoutManager(new GridLayoutManager(getContext(), spanCount, orientation, reverseLayout));
        }
    }
}
