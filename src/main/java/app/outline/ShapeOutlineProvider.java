/*
 * Gives a ShapeableImageView its outline: once the view's a0 field is set, it builds a g_2 from it
 * on first use, stores that back in the view's W field, sizes it to the view's Q rectangle rounded
 * to whole pixels, and lets it fill the Outline.
 */
package app.outline;

import C6.g_2;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.shapeView;
        // With a0 unset the outline is left as it was passed in.
        if (shapeableImageView.a0 == null) {
            return;
        }
        if (shapeableImageView.W == null) {
            shapeableImageView.W = new g_2(shapeableImageView.a0);
        }
        RectF rectF = shapeableImageView.Q;
        Rect rect = this.bounds;
        // Rounds into the one Rect this provider owns, so repeated outline requests allocate
        // nothing.
        rectF.round(rect);
        shapeableImageView.W.setBounds(rect);
        shapeableImageView.W.getOutline(outline);
    }
}
