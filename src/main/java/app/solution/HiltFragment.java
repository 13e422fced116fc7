/*
 * Supplies a fragment base that hands out a Hilt context wrapper in place of the raw host context
 * and builds its Hilt component lazily. getContext, both onAttach overloads and
 * ensureComponentManager share the componentManager wrapper, which is created once from the host
 * context. provideValue creates the FragmentComponentManager under a lock and returns its
 * generated component, and onAttach fetches that component once, guarded by injected. The layout
 * inflater and the default ViewModel factory are also routed through Hilt's wrappers.
 */
package app.solution;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import viewutil.ViewFinder;

/**
 * Base fragment that wraps its context for Hilt and injects itself on first attach.
 */
public abstract class HiltFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {

    public boolean hasContext;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Returns null before attach unless Hilt's get-context fix flag was found disabled when the
     * wrapper was built; otherwise it creates the wrapper if needed and returns it instead of the
     * host context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Rejects a second attach to a different activity, because the existing wrapper is bound to
     * the first one; a repeat attach to the same activity passes and reuses that wrapper.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper parentContext = componentManager;
        dagger.hilt.internal.Preconditions.checkState(
                parentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector declares no members; the casts check the component and fragment types.
            FragmentInjector injector = (FragmentInjector) provideValue();
            QuestionFragment fragment = (QuestionFragment) this;
        }
    }

    /**
     * Unlike the Activity overload, this one does not check that a repeated attach uses the same
     * host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector declares no members; the casts check the component and fragment types.
            FragmentInjector injector = (FragmentInjector) provideValue();
            QuestionFragment fragment = (QuestionFragment) this;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once, so later calls keep the context from the first attach;
     * hasContext records whether the get-context fix is disabled, which getContext uses to decide
     * whether to return the wrapper before attach.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context selfContext = super.getContext();
            componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(selfContext, this);
            hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Clones the default inflater with a Hilt wrapper around it, so views inflated through this
     * fragment get a context that carries the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        return defaultInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    /**
     * Volatile so that the double-checked creation in provideValue publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by the first onAttach, so the component is fetched only once per fragment instance.
     */
    public boolean injected = false;

    /**
     * Uses double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads from both creating one.
     */
    @Override
    public final Object provideValue() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

}
