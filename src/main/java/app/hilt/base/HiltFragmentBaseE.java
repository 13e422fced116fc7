package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import I3.n_2;
import K3.c_2;
import O3.l_2;
import supply.b_2;
import Z1.a_2;

/**
 * Hilt base fragment that wraps its context with the component manager.
 */
public abstract class HiltFragmentBaseE<VBinding extends a_2, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements b_2 {

    public dagger.hilt.android.internal.managers.i componentManager;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public final Object componentLock = new Object();
    public boolean contextInitialized;
    public boolean injectionDone = false;

    @Override
    public final Context J() {
        // Returns null only while the fragment has no host context and the component manager was
        // never set up.
        if (super.J() == null && !contextInitialized) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void d0(Activity activity) {
        r0 = true;
        dagger.hilt.android.internal.managers.i componentManager = this.componentManager;
        // The manager's wrapped activity must match the new one, so a retained fragment reattached
        // to another activity fails here.
        c_2.g(componentManager == null
                        || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injectionDone flag keeps injection to a single run even though both attach callbacks
        // reach this block.
        if (!injectionDone) {
            injectionDone = true;
            ComponentEntryPointI injector = (ComponentEntryPointI) z();
            ComponentEntryPointH fragment = (ComponentEntryPointH) this;
            injector.getClass();
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            ComponentEntryPointI injector = (ComponentEntryPointI) z();
            ComponentEntryPointH fragment = (ComponentEntryPointH) this;
            injector.getClass();
        }
    }

    @Override
    public final Z_2 getDefaultViewModelProviderFactory() {
        return l_2.C(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapping context once per fragment and keeps it, and that reuse is why
     * reattaching to another activity is rejected.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.i(super.J(), this);
            contextInitialized = n_2.x(super.J());
        }
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.p0(savedInstanceState);
        // The inflater is cloned around a component-aware context so that inflated views can reach
        // this fragment's component.
        return layoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.i(layoutInflater, this));
    }

    @Override
    public final Object z() {
        // Double-checked locking, where the volatile field lets the unlocked read see a fully
        // built component.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponent.z();
    }
}
