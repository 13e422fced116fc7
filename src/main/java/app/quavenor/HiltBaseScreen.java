/*
 * Base screen fragment that layers Hilt injection over BaseFragment. It wraps the base context in
 * a FragmentContextWrapper, builds a FragmentComponentManager on the first request, and passes
 * layout inflation and the default ViewModel factory through Hilt. Both onAttach overloads call
 * the superclass first, build the wrapper, and then run injection once, guarded by injectedFlag.
 * getContext returns the wrapper in place of the raw context.
 */
package app.quavenor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseFragment;
import supply.ValueProvider;
import app.base.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltBaseScreen<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    public FragmentContextWrapper componentManager;
    /**
     * Read from Hilt's FragmentGetContextFix flag when the wrapper is made; when true, getContext
     * goes on returning the wrapper after the base context becomes null.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread that reads a non-null value sees the complete manager built in the
     * double-checked lock below.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Limits injection to one run, even though both onAttach overloads try it.
     */
    public boolean injectedFlag = false;

    @Override
    public final Context getContext() {
        // Returns null only if the base context is gone and injected is false. injected is set
        // solely alongside the wrapper, so in every other case ensureComponentManager finds the
        // wrapper ready.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // Placed before ensureComponentManager so it tests the wrapper from a previous attach. A
        // first attach always passes, and attaching again to a different activity fails.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final Object injector = this.generatedComponent();
            // The cast throws ClassCastException unless this is an IglTabContentFragment, and
            // getClass throws if the component is null.
            final IglTabContentFragment this_ = (IglTabContentFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // Base attach first, so super.getContext() is set when the wrapper is created.
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final Object injector = this.generatedComponent();
            final IglTabContentFragment this_ = (IglTabContentFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which it keeps as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        final FragmentContextWrapper componentManager = this.componentManager;
        if (componentManager == null) {
            // Built a single time from the base context and never reset here, so every later
            // attach reuses it.
            this.componentManager = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper((Context) super.getContext(), this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every call wraps the inflater in a new context wrapper and clones the inflater with it,
        // so inflated views get a context tied to this fragment.
        return inflater.cloneInContext((Context) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
        if (this.generatedComponent == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Yields the manager's component rather than the manager object.
        return this.generatedComponent.generatedComponent();
    }
}
