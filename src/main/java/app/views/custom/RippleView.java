/*
 * View that starts invisible and draws one circle with the paint and stroke width of the
 * RippleBackground it is given.
 */
package app.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import in.quaralix.prep.views.RippleBackground;

public final class RippleView extends View {

    public final RippleBackground background;

    public RippleView(@NonNull RippleBackground background, @NonNull Context context) {
        super(context);
        this.background = background;
        setVisibility(INVISIBLE);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // Uses the top-left square of side min(width, height); a 300x200 view gets centre (100,
        // 100) and radius 100 minus the stroke width.
        int radiusCircle = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radiusCircle, radiusCircle, radiusCircle - background.strokeWidth, background.paint);
    }
}
