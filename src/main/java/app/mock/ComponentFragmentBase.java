package app.mock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.base.BaseViewModel;

/**
 * Hilt base of {@link ComponentFragment}: creates its component and wraps its context.
 */
public abstract class ComponentFragmentBase<VBinding extends Z1.a_2, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel>
        implements y9.b_2 {

    public dagger.hilt.android.internal.managers.i componentManagerContext;

    public boolean injected = false;

    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean isDirectBoot;

    @Override
    public final Context J() {
        // With no host context and no direct-boot flag there is nothing to wrap, so null is
        // returned and no component manager is built.
        if (super.J() == null && !isDirectBoot) {
            return null;
        }
        ensureComponentManager();
        return componentManagerContext;
    }

    @Override
    public final void d0(Activity activity) {
        r0 = true;
        // A second attach is only accepted when it brings the same activity as the first one; a
        // different activity fails the check.
        K3.c_2.g(
                this.componentManagerContext == null ||
                        dagger.hilt.android.internal.managers.g_2.b(this.componentManagerContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // Injection runs once per instance; the flag keeps a later attach from repeating it.
        if (!this.injected) {
            this.injected = true;
            ComponentHolder component = (ComponentHolder) this.z();
            ComponentFragment fragment = (ComponentFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ComponentHolder component = (ComponentHolder) this.z();
            ComponentFragment fragment = (ComponentFragment) this;
            component.getClass();
        }
    }

    @Override
    public final androidx.lifecycle.Z_2 getDefaultViewModelProviderFactory() {
        return O3.l_2.C(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // The wrapping context is built once, on first need, and the direct-boot flag is read at
        // that same moment.
        if (this.componentManagerContext == null) {
            Context parentContext = super.J();
            this.componentManagerContext = new dagger.hilt.android.internal.managers.i(parentContext, this);
            this.isDirectBoot = I3.n_2.x(super.J());
        }
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.p0(savedInstanceState);
        // The inflater is cloned around the wrapping context so that views inflated here see the
        // fragment's component.
        return localInflater.cloneInContext(new dagger.hilt.android.internal.managers.i(localInflater, this));
    }

    @Override
    public final Object z() {
        // Double-checked creation: the volatile field plus the lock let only one manager be built,
        // even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentManager.z();
    }
}
