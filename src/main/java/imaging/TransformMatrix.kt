package imaging

/**
 * The nine coefficients of a perspective (projective) transform of the plane, as the grid sampler
 * reads them: x' = (a11 x + a21 y + a31) / (a13 x + a23 y + a33), y' = (a12 x + a22 y + a32) /
 * (a13 x + a23 y + a33). The identity transform leaves points where they are.
 */
class TransformMatrix(
    @JvmField val a11: Float, @JvmField val a21: Float, @JvmField val a31: Float,
    @JvmField val a12: Float, @JvmField val a22: Float, @JvmField val a32: Float,
    @JvmField val a13: Float, @JvmField val a23: Float, @JvmField val a33: Float
)
