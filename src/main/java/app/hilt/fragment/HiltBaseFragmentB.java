/*
 * Wraps the host context for Hilt and gives the fragment a single component.
 * ensureComponentManager builds that wrapper once, and getContext plus both onAttach overloads go
 * through it. onGetLayoutInflater gives inflated views a wrapped context. generatedComponent
 * lazily creates a FragmentComponentManager. On the first attach, its component is cast to
 * ActivityEntryPoint and this instance to ZenraNixFragment.
 */
package app.hilt.fragment;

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
 * Hilt base class of {@link ZenraNixFragment}: wraps the host context and holds the fragment component.
 */
public abstract class HiltBaseFragmentB<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
    extends BaseFragment<VBinding, ViewModel> implements ValueProvider {

    /**
     * Set on first use by ensureComponentManager and kept afterwards, so every later attach sees
     * the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentHolder;
    /**
     * Both onAttach overloads read and set this, so the cast block below runs no more than once
     * per instance.
     */
    public boolean injected = false;
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Before attach, the host context is null and contextReady is false, so null comes back.
        // After the wrapper is built with contextReady true, a null host context still yields the
        // wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Inherited flag set in place of a super call.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper manager = componentManager;
        // The first attach passes because no wrapper exists yet. Any later attach must bring the
        // same activity the wrapper was built for, or checkState fails.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach" +
            " called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentManager();

        if (!injected) {
            injected = true;
            // Checks the component and fragment types once; no members are injected.
            ActivityEntryPoint componentProvider = (ActivityEntryPoint) generatedComponent();
            ZenraNixFragment fragment = (ZenraNixFragment) this;
            componentProvider.getClass();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The first overload to get here runs the type check, and the shared flag makes the other
        // one skip it.
        if (!injected) {
            injected = true;
            ActivityEntryPoint componentProvider = (ActivityEntryPoint) generatedComponent();
            ZenraNixFragment fragment = (ZenraNixFragment) this;
            componentProvider.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The inflater from super is cloned with a wrapper around it, so inflated views get a
        // context that also holds this fragment.
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    // Wraps the host context once, on first use.
    public final void ensureComponentManager() {
        // Shown callers only get here once the host context is set, because getContext returns
        // null before that unless the wrapper is already built.
        if (componentManager == null) {
            Context enclosingContext = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(enclosingContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the fragment component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Creates the component manager lazily.
        if (componentHolder == null) {
            synchronized (componentLock) {
                // Rechecked inside componentLock. With the volatile field, two threads that both
                // saw null still end up with one manager.
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }
}
