/*
 * A lazily built component manager, guarded by a lock, supplies the generated component; one
 * context wrapper, created on first need, backs getContext, and view models come from Hilt's
 * factory layered over the default one.
 */
package app.home.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the home tab fragment: wraps the fragment's context and inflater so injected views
 * resolve the fragment component, and injects once on the first attach.
 */
public abstract
class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * Volatile so the double-checked creation in provideValue publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean contextIsHilt;
    /**
     * Shared by both onAttach overloads so the injection block runs at most once per instance.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentManager;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gets its own wrapper around the base inflater's context, separate
        // from componentManager.
        return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment reattached to a different activity fails here, since the existing
        // wrapper still points at the old one; the Context overload has no such check.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        // The component is fetched and the fragment cast to HomeTabFragment, so a subclass of any
        // other type fails on first attach.
        if (!injected) {
            injected = true;
            HiltFragmentEntryPoint injector = (HiltFragmentEntryPoint) provideValue();
            HomeTabFragment fragment = (HomeTabFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentManager();

        if (!injected) {
            injected = true;
            HiltFragmentEntryPoint injector = (HiltFragmentEntryPoint) provideValue();
            HomeTabFragment fragment = (HomeTabFragment) this;
        }
    }

    /**
     * Returns the component context wrapper; null while the fragment has no context
     * unless {@link #contextIsHilt} is set.
     */
    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the getContext fix is disabled, in which
        // case the wrapper is still built and returned.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // Built once; later calls, even after a new attach, keep the first wrapper and the flag
        // computed with it.
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }
}
