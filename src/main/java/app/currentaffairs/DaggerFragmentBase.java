package app.currentaffairs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;

/**
 * Hilt-style base fragment that builds its component context lazily and performs injection once.
 */
public abstract class DaggerFragmentBase<VBinding extends Z1.a_2, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements y9.b_2 {

    public dagger.hilt.android.internal.managers.i componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.g_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context J() {
        // With no host context and no ready flag, returns null rather than building a component
        // context.
        if (super.J() == null && !this.contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return this.componentManager;
        }
    }


    @Override
    public final void d0(Activity activity) {
        // marks the superclass attach as called
        r0 = true;
        dagger.hilt.android.internal.managers.i componentManager = this.componentManager;
        // A retained fragment reattached to another activity would keep a stale context, so that
        // case fails the check.
        K3.c_2.g(componentManager == null || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    protected void inject() {
        // Both attach callbacks call inject, so the flag keeps it to one pass.
        if (this.injected)
            return;
        this.injected = true;
        // only checks the component and fragment types; nothing is injected
        FragmentEntryPoint hiltInterface = (FragmentEntryPoint) z();
        CurrentAffairsFragment fragment = (CurrentAffairsFragment) this;
        hiltInterface.getClass();
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final Z_2 getDefaultViewModelProviderFactory() {
        return O3.l_2.C(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // The wrapped context is made once; contextReady records whether the host context was
            // usable at that time.
            this.componentManager = new dagger.hilt.android.internal.managers.i(super.J(), this);
            this.contextReady = I3.n_2.x(super.J());
        }
    }

    @Override
    public final Object z() {
        // Double-checked locking; the volatile field makes the holder safe to publish across
        // threads.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentHolder.z();
    }

    @Override
    public final LayoutInflater p0(Bundle bundle) {
        LayoutInflater inflater = super.p0(bundle);
        // Inflated views get the component-aware context instead of the plain host one.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i(inflater, this));
    }
}
