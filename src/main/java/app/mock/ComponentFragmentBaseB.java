/*
 * Binds a Hilt fragment component to a view-binding fragment and wraps the fragment's context.
 * When the fragment attaches, ensureComponentManager makes the context wrapper once from the base
 * context. A one-time block then pulls the component from generatedComponent, which creates its
 * FragmentComponentManager lazily under a lock. The wrapper is then handed out by getContext and
 * onGetLayoutInflater, and ViewModels come from Hilt's fragment factory.
 */
package app.mock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.base.BaseViewModel;

/**
 * Hilt base of {@link ComponentFragmentB}: creates its component and wraps its context.
 */
public abstract class ComponentFragmentBaseB<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until ensureComponentManager first runs; after that this class never reassigns it.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManagerContext;

    public boolean injected = false;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean isDirectBoot;

    @Override
    public final Context getContext() {
        // Null comes back only when there is no base context and the flag is unset; with the flag
        // set, the wrapper is returned anyway.
        if (super.getContext() == null && !isDirectBoot) {
            return null;
        }
        ensureComponentManager();
        return componentManagerContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, because the component built
        // for the first activity stays in use.
        dagger.hilt.internal.Preconditions.checkState(
                this.componentManagerContext == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManagerContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The framework's onAttach(Context) can call the Activity overload in the same attach, so
        // the flag stops a second component fetch.
        if (!this.injected) {
            this.injected = true;
            // The cast requires the generated component to implement ViewListener and throws
            // ClassCastException otherwise.
            ViewListener component = (ViewListener) this.generatedComponent();
            MockTestFragment2 fragment = (MockTestFragment2) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ViewListener component = (ViewListener) this.generatedComponent();
            MockTestFragment2 fragment = (MockTestFragment2) this;
            component.getClass();
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManagerContext == null) {
            // Reads super.getContext() because the overridden getContext would call back here and
            // recurse while the wrapper is null.
            Context parentContext = super.getContext();
            this.componentManagerContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            this.isDirectBoot = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checks the volatile field without the lock, then again under componentLock, so only one
        // manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
