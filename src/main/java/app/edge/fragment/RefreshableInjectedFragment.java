package app.edge.fragment;

import I3.n_2;

import O3.l_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i;

import app.base.BaseFragment;
import app.base.BaseViewModel;

public abstract class RefreshableInjectedFragment<VBinding extends androidx.viewbinding.ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements y9.b_2 {

    /**
     * Written once under componentLock and read without it, so volatile is needed for other
     * threads to see the fully built holder.
     */
    public volatile g_2 componentHolder;
    public final Object componentLock = new Object();
    public i componentManager;
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public final Context J() {
        // Before attach with no base context there is nothing to wrap, so null is returned instead
        // of building the manager too early.
        if (super.J() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }

    @Override
    public final void d0(Activity activity) {
        r0 = true;
        i manager = componentManager;
        // A second attach is accepted only when it brings the same activity the manager already
        // wraps; a different one fails this check.
        dagger.hilt.internal.Preconditions.checkState(manager == null || g_2.b(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The injected flag keeps the component lookup to once, whichever attach callback runs
        // first; the cast requires the component to implement RefreshableFragmentHost.
        if (!injected) {
            injected = true;
            // resolves the component; this fragment has no members to inject
            RefreshableFragmentHost injector = (RefreshableFragmentHost) z();
            LessonNotesFragment fragment = (LessonNotesFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // resolves the component; this fragment has no members to inject
            RefreshableFragmentHost injector = (RefreshableFragmentHost) z();
            LessonNotesFragment fragment = (LessonNotesFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l_2.C(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapping context only once; hasBaseContext records what n_2.x reports for the
     * base context at that moment.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context context = super.J();
            componentManager = new i(context, this);
            hasBaseContext = n_2.x(super.J());
        }
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.p0(savedInstanceState);
        // Inflation goes through a clone bound to the wrapping context, so inflated views get the
        // same wrapper as J() returns.
        return inflater.cloneInContext(new i(inflater, this));
    }

    @Override
    public final Object z() {
        // Double-checked locking: the unlocked read skips the lock once the holder exists, and the
        // second check stops two threads both creating one.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new g_2(this);
                }
            }
        }
        return componentHolder.z();
    }

}
