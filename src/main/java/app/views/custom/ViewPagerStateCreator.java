/*
 * Parcelable creator that rebuilds OrientedViewPager.ViewPagerSavedState from a parcel. The
 * state's own constructor reads first, then an int and a nested parcelable are read in that order,
 * and the class loader used is stored on the state. Both createFromParcel variants do the same
 * steps; the one without a loader, and the loader-taking one given null, both fall back to the
 * loader of ViewPagerSavedState's class.
 */
package app.views.custom;

import android.os.Parcel;
import android.os.Parcelable;

import in.quaralix.prep.views.OrientedViewPager;
import in.quaralix.prep.views.ViewPagerStateCallbacks;

public final class ViewPagerStateCreator implements Parcelable.ClassLoaderCreator {
    public final SavedStateCallbacks callbacks;

    public ViewPagerStateCreator(ViewPagerStateCallbacks stateCallbacks) {
        this.callbacks = stateCallbacks;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        ((ViewPagerStateCallbacks) this.callbacks).getClass();
        OrientedViewPager.ViewPagerSavedState viewPagerSavedState = new OrientedViewPager.ViewPagerSavedState(parcel);
        if (classLoader == null) {
            classLoader = OrientedViewPager.ViewPagerSavedState.class.getClassLoader();
        }
        // Parcel reads are positional, so this int-then-parcelable order must match the order the
        // values were written.
        viewPagerSavedState.savedInt = parcel.readInt();
        viewPagerSavedState.savedParcelable = parcel.readParcelable(classLoader);
        // Records the loader actually used, which is the fallback when none was passed.
        viewPagerSavedState.savedLoader = classLoader;
        return viewPagerSavedState;
    }

    @Override
    public final Object[] newArray(int size) {
        ((ViewPagerStateCallbacks) this.callbacks).getClass();
        // Returns an array of size null entries, typed as ViewPagerSavedState[].
        return new OrientedViewPager.ViewPagerSavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ((ViewPagerStateCallbacks) this.callbacks).getClass();
        OrientedViewPager.ViewPagerSavedState viewPagerSavedState = new OrientedViewPager.ViewPagerSavedState(parcel);
        ClassLoader classLoader = OrientedViewPager.ViewPagerSavedState.class.getClassLoader();
        viewPagerSavedState.savedInt = parcel.readInt();
        viewPagerSavedState.savedParcelable = parcel.readParcelable(classLoader);
        viewPagerSavedState.savedLoader = classLoader;
        return viewPagerSavedState;
    }
}
