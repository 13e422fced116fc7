/*
 * Same Hilt fragment plumbing as DaggerFragmentBase, bound to CurrentAffairsFragment2 and
 * FragmentEntryPointAlt: the context is wrapped once, the component manager is built lazily under
 * a lock, and inject runs once on attach. Every context-facing override routes through
 * ensureComponentManager or createContextWrapper. The cast inside inject makes any subclass other
 * than CurrentAffairsFragment2 throw ClassCastException when first attached.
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

public abstract class DaggerFragmentWrapper<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on the first call to ensureComponentManager and kept for the fragment's lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Set from the Hilt flag; if true, a detached fragment still hands out its wrapper from
     * getContext.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component lookup, so even a failing lookup is not retried.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false.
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
        // Passes on the first attach, when no wrapper exists yet; a later attach from another
        // activity fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    protected void inject() {
        if (this.injected)
            return;
        this.injected = true;
        // only checks the component and fragment types; nothing is injected
        FragmentEntryPointAlt hiltInterface = (FragmentEntryPointAlt) generatedComponent();
        // Restricts this wrapper to CurrentAffairsFragment2 subclasses.
        CurrentAffairsFragment2 fragment = (CurrentAffairsFragment2) this;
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
        // The superclass factory becomes Hilt's delegate factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Needs a base context, since super.getContext() is passed to the wrapper and to the flag
        // check.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read is cheap once set; volatile makes a manager built on one thread
        // visible to others.
        if (this.componentHolder == null) {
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
        // Views inflated through this inflater see a wrapper made from it.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
