package app.barcode;

import app.scheduler.ProgressPanel;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Hybrid (local block) binarizer whose state the inlined code in app.scheduler.ProgressPanel
 * (kind 12) reads and fills: the source, a row buffer, a 32-bucket histogram and the cached
 * matrix. The work itself is done by ProgressPanel; this class makes it a zxing Binarizer.
 */
public class Binarizer extends com.google.zxing.Binarizer {
    public final LuminanceSource source;
    public byte[] buffer = new byte[0];
    public final int[] histogram = new int[32];
    public BitMatrix matrix;

    public Binarizer(LuminanceSource source) {
        super(source);
        this.source = source;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return new ProgressPanel(this).getBlackRow(row != null ? row : new BitArray(0), y);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return new ProgressPanel(this).getBinarizedMatrix();
    }

    @Override
    public com.google.zxing.Binarizer createBinarizer(LuminanceSource source) {
        return new Binarizer(source);
    }

    /**
     * The black point from a 32-bucket histogram: the valley between the tallest peak and the
     * second peak (weighted by distance), favouring the darker side. Too close peaks mean no
     * usable contrast, so NotFoundException.
     */
    public static int estimateThreshold(int[] buckets) throws NotFoundException {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        return bestValley << 3;
    }
}
