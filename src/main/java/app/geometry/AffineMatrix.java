/*
 * Represents a 2D affine transform as a 2x3 matrix of doubles, with rows (m00 m01 m02) and (m10
 * m11 m12) and the third column as translation. The no-argument constructor gives the identity,
 * zoom scales the linear part in place, and transform maps one point through the current entries.
 * Entries are public and mutable, and equals, hashCode, clone and Java serialization all work on
 * the same six fields.
 */
package app.geometry;

import app.injection.AnalyticsLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public final class AffineMatrix implements Cloneable, Serializable {
    public double m00;
    public double m01;
    public double m02;
    public double m10;
    public double m11;
    public double m12;

    private void readObject(ObjectInputStream readFields) throws IOException, ClassNotFoundException {
        readFields.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream writeFields) throws IOException {
        writeFields.defaultWriteObject();
    }

    public AffineMatrix() {
        this.m00 = 1.0;
        this.m11 = 1.0;
        this.m02 = 0.0;
        this.m10 = 0.0;
        this.m01 = 0.0;
        this.m12 = 0.0;
    }

    // Leaves every entry at zero.
    public AffineMatrix(int ignored) {}

    // Post-multiplies this transform by a uniform scale of 1000.
    public final void zoom() {
        AffineMatrix affineMatrix = new AffineMatrix();
        affineMatrix.m00 = 1000.0;
        affineMatrix.m11 = 1000.0;
        affineMatrix.m02 = 0.0;
        affineMatrix.m10 = 0.0;
        affineMatrix.m01 = 0.0;
        affineMatrix.m12 = 0.0;
        // Only the four linear entries are scaled by 1000. Each new entry multiplies an old one by
        // 1000 and adds products with 0.0, so m02 and m12 keep their values; for example, m00 2
        // and m02 5 become m00 2000 and m02 5. If an entry is infinite, 0.0 times it is NaN, and
        // that NaN reaches the translation.
        double oldM00 = this.m00;
        double oldM01 = this.m01;
        double zeroFromM01 = 0.0 * oldM01;
        double oldM10 = this.m10;
        double oldM11 = this.m11;
        double zeroFromM11 = 0.0 * oldM11;
        double newM10 = zeroFromM11 + 1000.0 * oldM10;
        double zeroFromM00 = oldM00 * 0.0;
        double newM01 = oldM01 * 1000.0 + zeroFromM00;
        double zeroFromM10 = 0.0 * oldM10;
        double newM11 = oldM11 * 1000.0 + zeroFromM10;
        double newM02 = zeroFromM01 + zeroFromM00 + this.m02;
        double newM12 = zeroFromM11 + zeroFromM10 + this.m12;
        AffineMatrix result = new AffineMatrix(0);
        double newM00 = result.m00 = 1000.0 * oldM00 + zeroFromM01;
        result.m10 = newM10;
        result.m01 = newM01;
        result.m11 = newM11;
        result.m02 = newM02;
        result.m12 = newM12;
        this.m00 = newM00;
        this.m10 = newM10;
        this.m01 = newM01;
        this.m11 = newM11;
        this.m02 = newM02;
        this.m12 = newM12;
    }

    /**
     * Maps exactly one point by reading x from src[0] and y from src[1]. It writes x' = m00*x +
     * m01*y + m02 and y' = m10*x + m11*y + m12 to dst[0] and dst[1], computing in double and
     * narrowing to float. Both arrays need at least two elements, and because both coordinates are
     * read first, src and dst may be the same array. For example, after one zoom of the identity,
     * (2, 3) becomes (2000, 3000).
     */
    public final void transform(float[] src, float[] dst) {
        int srcIndex = 0;
        int dstIndex = 0;
        int remaining = 1;
        while (--remaining >= 0) {
            float x = src[srcIndex];
            float y = src[srcIndex + 1];
            dst[dstIndex] = (float) ((this.m01 * ((double) y)) + (this.m00 * ((double) x)) + this.m02);
            dst[dstIndex + 1] = (float) ((((double) y) * this.m11) + (((double) x) * this.m10) + this.m12);
            srcIndex += 2;
            dstIndex += 2;
        }
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares each entry with ==, so a matrix holding NaN equals only itself through the
        // reference check, while 0.0 and -0.0 count as equal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AffineMatrix)) {
            return false;
        }
        AffineMatrix affineMatrix = (AffineMatrix) obj;
        return this.m00 == affineMatrix.m00 && this.m01 == affineMatrix.m01 && this.m02 == affineMatrix.m02 && this.m10 == affineMatrix.m10 && this.m11 == affineMatrix.m11 && this.m12 == affineMatrix.m12;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so the hash agrees with equals.
        double[] entries = {this.m00 + 0.0, this.m01 + 0.0, this.m02 + 0.0, this.m10 + 0.0, this.m11 + 0.0, this.m12 + 0.0};
        return Arrays.hashCode(entries);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        AnalyticsLogger.w(AffineMatrix.class, sb, "[[");
        sb.append(this.m00);
        sb.append(", ");
        sb.append(this.m01);
        sb.append(", ");
        sb.append(this.m02);
        sb.append("], [");
        sb.append(this.m10);
        sb.append(", ");
        sb.append(this.m11);
        sb.append(", ");
        sb.append(this.m12);
        sb.append("]]");
        return sb.toString();
    }
}
