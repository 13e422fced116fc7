package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import base.BaseFragment;
import app.base.BaseViewModel;
import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i;

/**
 * Hilt base class of {@link ZenraNixFragment2}: wraps the host context and holds the fragment component.
 */
public abstract class HiltBaseFragmentD<VBinding extends Z1.a_2, ViewModel extends BaseViewModel>
    extends BaseFragment<VBinding, ViewModel> implements y9.b_2 {

    public i componentManager;

    public final Object componentLock = new Object();
    public volatile g_2 componentHolder;
    public boolean injected = false;
    public boolean contextReady;

    @Override
    public final Context J() {
        // With no host context and no earlier wrapping, this returns null rather than building a
        // wrapper around a null context.
        if (super.J() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void d0(Activity activity) {
        // Inherited flag set in place of a super call.
        r0 = true;
        i manager = componentManager;
        // A second attach is accepted only with the same activity the existing wrapper was built
        // from; a different one fails this check.
        K3.c_2.g(manager == null || g_2.b(manager) == activity, "onAttach" +
            " called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentManager();

        // The same flag guards both attach paths, so the type check below runs at most once per
        // instance.
        if (!injected) {
            injected = true;
            // Checks the component and fragment types once; no members are injected.
            ViewEntryPoint componentProvider = (ViewEntryPoint) z();
            ZenraNixFragment2 fragment = (ZenraNixFragment2) this;
            componentProvider.getClass();
        }
    }


    @Override
    public void f0(Context context) {
        super.f0(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ViewEntryPoint componentProvider = (ViewEntryPoint) z();
            ZenraNixFragment2 fragment = (ZenraNixFragment2) this;
            componentProvider.getClass();
        }
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater original = super.p0(savedInstanceState);
        // Views inflated through this inflater see the fragment-scoped wrapper instead of the
        // plain context.
        return original.cloneInContext(new i(original, this));
    }

    // Wraps the host context once, on first use.
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context enclosingContext = super.J();
            componentManager = new i(enclosingContext, this);
            contextReady = I3.n_2.x(super.J());
        }
    }

    /**
     * Returns the fragment component, creating its manager on first use.
     */
    @Override
    public final Object z() {
        // Creates the component manager lazily.
        if (componentHolder == null) {
            // Double-checked creation: the volatile field lets the unlocked read see a fully built
            // holder, and the lock keeps concurrent callers from creating two.
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new g_2(this);
                }
            }
        }
        return componentHolder.z();
    }

    @Override
    public final Z_2 getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models can be built through the component.
        return O3.l_2.C(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }
}
