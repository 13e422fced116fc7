/*
 * Base fragment that joins Hilt by wrapping its Context in a FragmentContextWrapper, building a
 * FragmentComponentManager lazily and running a one-time inject step when attached. getContext,
 * both onAttach overloads and onGetLayoutInflater go through ensureComponentManager or
 * createContextWrapper, so callers and inflated views see the wrapped context. generatedComponent
 * uses double-checked locking on componentLock with a volatile holder, so only one manager is
 * created even across threads. inject casts this to CurrentAffairsFragment, so any other subclass
 * throws ClassCastException on its first attach.
 */
package app.currentaffairs;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;

public abstract class DaggerFragmentBase<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created once and never reset, so it stays tied to the first base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after super.getContext() has become null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Lets both onAttach overloads call inject while its body runs only once.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Example: when detached and the flag is false, the result is null; otherwise the wrapper
        // is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return this.componentManager;
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // A second attach from a different activity fails this check with the given message; the
        // first attach passes because componentManager is still null.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    protected void inject() {
        if (this.injected)
            return;
        this.injected = true;
        // only checks the component and fragment types; nothing is injected
        FragmentEntryPoint hiltInterface = (FragmentEntryPoint) generatedComponent();
        // This cast ties the base to CurrentAffairsFragment.
        CurrentAffairsFragment fragment = (CurrentAffairsFragment) this;
        hiltInterface.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Reads super.getContext(), so it must run once the fragment has a base context; a wrapper
     * built earlier is kept.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds the wrapper from the inflater itself and clones the inflater in it, so views
        // inflated by this fragment get the wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
