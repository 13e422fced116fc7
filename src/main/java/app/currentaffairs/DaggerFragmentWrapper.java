package app.currentaffairs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;

/**
 * Same lazy component and one-time injection as DaggerFragmentBase, for the second current-affairs
 * fragment.
 */
public abstract class DaggerFragmentWrapper<VBinding extends Z1.a_2, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements y9.b_2 {

    public dagger.hilt.android.internal.managers.i componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.g_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context J() {
        // Returns null until either a host context exists or the context was earlier marked ready.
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
        // Reattaching to a different activity fails this check, since retained fragments would
        // keep the old context.
        K3.c_2.g(componentManager == null || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    protected void inject() {
        // Attach through either callback reaches here; the flag limits injection to once.
        if (this.injected)
            return;
        this.injected = true;
        // only checks the component and fragment types; nothing is injected
        FragmentEntryPointAlt hiltInterface = (FragmentEntryPointAlt) z();
        CurrentAffairsFragment2 fragment = (CurrentAffairsFragment2) this;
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
            // Built only once; later calls keep the first host context even if it changes.
            this.componentManager = new dagger.hilt.android.internal.managers.i(super.J(), this);
            this.contextReady = I3.n_2.x(super.J());
        }
    }

    @Override
    public final Object z() {
        // Checked twice around the lock so only one holder is ever created; volatile publishes it
        // safely.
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
        // The inflater is cloned so its views resolve through the component context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i(inflater, this));
    }
}
