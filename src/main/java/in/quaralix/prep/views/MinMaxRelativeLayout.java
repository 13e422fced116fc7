/*
 * Keeps a RelativeLayout's height between 50dp and the banner_max_height dimension by rewriting
 * the height measure spec before normal measuring.
 */
package in.quaralix.prep.views;

import app.utils.DimenUtils;
import in.quaralix.prep.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MinMaxRelativeLayout extends RelativeLayout {
    public MinMaxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the size is compared and the mode is ignored, so an UNSPECIFIED spec of size 0
        // counts as too small.
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // the max height is taken from a dimension resource
        int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.banner_max_height);
        int minHeight = DimenUtils.dpToPx(getContext(), 50f);

        int myHeightMeasureSpec;
        if (viewHeight > maxHeight) {
            // AT_MOST caps the height but still lets the content be shorter.
            myHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else if (viewHeight < minHeight) {
            // EXACTLY forces the minimum; for example, at density 2 an 80px spec becomes exactly
            // 100px.
            myHeightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
        } else {
            myHeightMeasureSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, myHeightMeasureSpec);
    }
}
