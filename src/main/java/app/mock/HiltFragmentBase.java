/*
 * Abstract fragment base that adds Hilt injection on top of BaseFragment. On attach,
 * ensureInjected wraps the base context in a FragmentContextWrapper, and getContext hands that
 * wrapper out from then on. provideValue builds the FragmentComponentManager lazily under a lock
 * and returns its generated component; onAttach fetches that component once, guarded by
 * injectionDone. The layout inflater is cloned onto a wrapped context, and view models get Hilt's
 * fragment factory. ensureInjected needs super.getContext() to be available, so it has to run
 * after super.onAttach.
 */
package app.mock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import supply.ValueProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * Wrapper context returned by getContext; it stays null until ensureInjected first runs.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the base context has gone null.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * volatile so that the double-checked creation in provideValue publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Shared by both onAttach overloads, so whichever runs first does the component lookup and the
     * other skips it.
     */
    public boolean injectionDone = false;

    /**
     * Creates the manager at most once: the unlocked check skips the lock on later calls, and the
     * locked re-check stops two threads from both creating it.
     */
    @Override
    public final Object provideValue() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Returns null before attach, and after detach unless injected is true; otherwise it returns
     * the wrapper, creating it on first use.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureInjected();
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injectionDone) {
            injectionDone = true;
            // The entry point declares no injection methods, so only the casts remain.
            ComponentListener entryPoint = (ComponentListener) provideValue();
            // This cast throws ClassCastException for any subclass other than VideoLessonFragment.
            VideoLessonFragment fragment = (VideoLessonFragment) this;
        }
    }

    /**
     * A first attach has no wrapper yet and passes checkState. If a wrapper exists, its activity
     * must be the same one, so reattaching this instance to a new activity throws
     * IllegalStateException.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = componentManager;
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureInjected();
        if (!injectionDone) {
            injectionDone = true;
            // The entry point declares no injection methods, so only the casts remain.
            ComponentListener entryPoint = (ComponentListener) provideValue();
            VideoLessonFragment fragment = (VideoLessonFragment) this;
        }
    }

    /**
     * Builds the wrapper and reads the fix flag together, only while componentManager is null;
     * after that, neither value is recomputed.
     */
    public final void ensureInjected() {
        if (componentManager == null) {
            componentManager =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Clones the inflater onto a Hilt-wrapped context, so views inflated for this fragment get
     * that context rather than the plain one.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Passes the base default factory to Hilt's fragment factory, which then serves view models
     * requested without an explicit factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
