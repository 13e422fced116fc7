/*
 * Rebuilds LoopViewPager.SavedState objects from a Parcel for Android's Parcelable machinery. Both
 * createFromParcel overloads use the same constructor; the one without a class loader passes null,
 * and newArray returns typed arrays of the requested size.
 */
package in.quaralix.prep.skholar.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new LoopViewPager.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LoopViewPager.SavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoopViewPager.SavedState(parcel, null);
    }
}
