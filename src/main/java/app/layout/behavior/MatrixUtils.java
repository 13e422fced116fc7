/*
 * Builds into a caller's matrix the transform from viewParent's coordinates to a descendant's. The
 * recursion reaches the ancestor first, then each level pre-applies its parent's negative scroll,
 * the view's left and top, and any non-identity view matrix.
 */
package app.layout.behavior;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class MatrixUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal pointCache = new ThreadLocal();

    public static void offsetDescendantMatrix(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != viewParent) {
            View view2 = (View) parent;
            offsetDescendantMatrix(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (view.getMatrix().isIdentity()) return;
        matrix.preConcat(view.getMatrix());
    }

}
