package viewcompat

import android.graphics.Matrix
import android.view.View

/** The view's animation matrix and its transform to window coordinates (API 29). */
object ViewMatrixCompat {
    @JvmStatic
    fun setAnimationMatrix(view: View, matrix: Matrix) {
        view.animationMatrix = matrix
    }

    @JvmStatic
    fun setTransformMatrix(view: View, matrix: Matrix) {
        view.transformMatrixToGlobal(matrix)
    }
}
