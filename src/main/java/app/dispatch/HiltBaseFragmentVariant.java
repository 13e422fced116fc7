/*
 * Wraps the fragment's base context in a Hilt FragmentContextWrapper, builds a
 * FragmentComponentManager lazily, and runs a one-time injection step. It works like
 * HiltBaseFragment but through the base-class hooks J, d0, f0 and p0. J returns the wrapper when a
 * context is available. d0 and f0 each set up the wrapper and, guarded by injectionDone, cast the
 * component to EntryPointMarker. p0 clones the inflater into a wrapped context. Subclasses must be
 * HighlightsFragment, or the injection cast fails on first attach.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import coroutineutil.DimenUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import supply.ValueProvider;
import viewmodelutil.ViewModelFactoryUtils;
import viewutil.ViewFinder;
import viewbinding.ViewBinding;

public abstract class HiltBaseFragmentVariant<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel>
        implements ValueProvider {

    /**
     * Lock object for the one-time creation of componentSource.
     */
    public final Object componentLock;

    public FragmentContextWrapper componentManager;

    public boolean contextAvailable;

    /**
     * Volatile for the double-checked creation in provideValue.
     */
    public volatile FragmentComponentManager componentSource;

    public boolean injectionDone;

    public HiltBaseFragmentVariant() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }


    @Override
    public final Context J() {
        // Returns null only when super.J() has no context and contextAvailable is false. Otherwise
        // it ensures and returns the wrapper.
        if (super.J() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final void d0(Activity activity) {
        this.r0 = true;
        FragmentContextWrapper wrapper = this.componentManager;
        // Passes ViewFinder.checkState the same condition and message Hilt uses: any existing
        // wrapper must come from this activity.
        ViewFinder.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            EntryPointMarker marker = (EntryPointMarker) this.provideValue();
            // Assigning to HighlightsFragment makes the generic cast checked at runtime, so any
            // other subclass throws ClassCastException here.
            HighlightsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            marker.getClass();
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        this.ensureComponentManager();
        // injectionDone is shared with d0, so whichever attach hook runs first performs the step.
        if (!this.injectionDone) {
            this.injectionDone = true;
            EntryPointMarker marker = (EntryPointMarker) this.provideValue();
            HighlightsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            marker.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory through ViewModelFactoryUtils.
        return ViewModelFactoryUtils.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // The wrapper is built once from super.J(). Later context changes do not replace it.
        if (this.componentManager == null) {
            Context context = super.J();
            this.componentManager = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Stores DimenUtils' reading of the base context, which J later uses to decide between
            // null and the wrapper.
            this.contextAvailable = DimenUtils.readContextFlag(super.J());
        }
    }


    @Override
    public final LayoutInflater p0(Bundle bundle) {
        LayoutInflater inflater = super.p0(bundle);
        // Clones the inflater with a Hilt wrapper so inflated views use the fragment's component
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object provideValue() {
        // Same double-checked pattern as HiltBaseFragment: the locked recheck stops two threads
        // from each creating a manager.
        if (this.componentSource == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentSource == null) {
                    this.componentSource = new FragmentComponentManager(this);
                }
            }
        }

        Object component = this.componentSource.generatedComponent();
        return component;
    }
}
