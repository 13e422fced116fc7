package app.quavenor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Hilt wiring for a screen fragment: wraps its context so injection and inflation use the fragment
 * component.
 */
public abstract class HiltBaseScreen<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements y9.b_2 {
    public FragmentContextWrapper componentManager;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponent;
    public boolean injectedFlag = false;

    @Override
    public final Context J() {
        // Returns null while there is no base context and no wrapper set up.
        if (super.J() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void d0(final Activity activity) {
        // Marks the attach as handled for the framework before the Hilt checks below.
        this.r0 = true;
        final FragmentContextWrapper componentManager = this.componentManager;
        // Fails if attached again to another activity, as the stored wrapper is tied to the first.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // injectedFlag limits injection to one run across both attach callbacks.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final ShowDetailClickListener injector = (ShowDetailClickListener) this.z();
            final EdgeScreenFragment this_ = (EdgeScreenFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void f0(final Context context) {
        // Base attach first, so super.J() is set when the wrapper is created.
        super.f0(context);
        ensureComponentManager();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final ShowDetailClickListener injector = (ShowDetailClickListener) this.z();
            final EdgeScreenFragment this_ = (EdgeScreenFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are made through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        final FragmentContextWrapper componentManager = this.componentManager;
        // Made only on first use; later attaches keep this wrapper.
        if (componentManager == null) {
            this.componentManager = new FragmentContextWrapper((Context) super.J(), this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.J());
        }
    }

    @Override
    public final LayoutInflater p0(final Bundle bundle) {
        final LayoutInflater inflater = super.p0(bundle);
        // Inflater cloned with the wrapper so inflated views resolve the fragment component.
        return inflater.cloneInContext((Context) new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object z() {
        // Volatile field with double-checked lock ensures a single component even with concurrent
        // callers.
        if (this.generatedComponent == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.z();
    }
}
