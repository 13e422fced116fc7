/*
 * Hilt fragment base that replaces the fragment's host context with a Hilt context wrapper and
 * lazily builds the fragment component. ensureComponentManager creates the wrapper once from the
 * real context, and getContext and both onAttach overloads call it. onGetLayoutInflater wraps the
 * inflater independently. generatedComponent creates its FragmentComponentManager under a lock,
 * and the first attach fetches the component, guarded by injectionDone.
 */
package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import supply.ValueProvider;

/**
 * Hilt base fragment that wraps its context with the component manager.
 */
public abstract class HiltFragmentBaseC<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {

    /**
     * Made on first need from the base context and never reset, so later attaches keep using this
     * first wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Stores isFragmentGetContextFixDisabled as read when the wrapper was built; when true,
     * getContext returns the wrapper even after the base context is gone.
     */
    public boolean contextInitialized;
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Before attach both the base context and the flag are unset, so null is returned and no
        // wrapper is built around a missing base.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Throws IllegalStateException if an existing wrapper belongs to an activity other than
        // the one now attaching.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            // Set before the fetch so only the first attach through either overload gets here; the
            // casts throw ClassCastException unless ComponentEntryPointF and ComponentEntryPointE
            // are implemented.
            injectionDone = true;
            ComponentEntryPointF injector = (ComponentEntryPointF) generatedComponent();
            ComponentEntryPointE fragment = (ComponentEntryPointE) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            ComponentEntryPointF injector = (ComponentEntryPointF) generatedComponent();
            ComponentEntryPointE fragment = (ComponentEntryPointE) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context that wraps this fragment, not the plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers skip the lock once set, and the
        // locked recheck prevents a second manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }
}
