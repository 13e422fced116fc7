package app.home.tab;

import coroutineutil.DimenUtils;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;
import viewutil.ViewFinder;
import viewmodel.ViewModelFactoryUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i;

public abstract
class HiltBaseFragment<VBinding extends Z1.a_2, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    public volatile g_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean contextIsHilt;
    public boolean injected = false;
    public i componentManager;

    /**
     * Wrapping the inflater lets views inflated by this fragment resolve the fragment's component
     * instead of the activity's.
     */
    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.p0(savedInstanceState);
        return baseInflater.cloneInContext(new i(baseInflater, this));
    }

    @Override
    public final Z_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void d0(Activity activity) {
        super.d0(activity);

        // The component manager is built once from the first attached context, so a second attach
        // with another activity would keep stale bindings.
        ViewFinder.checkState(
                componentManager == null || g_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        // Both attach paths can run; the flag makes injection happen only once.
        if (!injected) {
            injected = true;
            HiltFragmentEntryPoint injector =
                    (HiltFragmentEntryPoint) provideValue();
            HomeTabFragment fragment = (HomeTabFragment) this;
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);

        ensureComponentManager();

        if (!injected) {
            injected = true;
            HiltFragmentEntryPoint injector = (HiltFragmentEntryPoint) provideValue();
            HomeTabFragment fragment = (HomeTabFragment) this;
        }
    }

    /**
     * Returns the component context wrapper; null while the fragment has no context
     * unless {@link #contextIsHilt} is set.
     */
    @Override
    public final Context J() {
        // Outside an attached fragment this returns null, as the base would, unless the base
        // context was found to be a Hilt context.
        if (super.J() == null && !contextIsHilt) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Both fields are set from the same base context and only on the first call, so later context
     * changes are not picked up.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context base = super.J();
            componentManager = new i(base, this);
            contextIsHilt = DimenUtils.isHiltContext(super.J());
        }
    }

    @Override
    public final Object provideValue() {
        // Double-checked locking; the volatile field lets other threads see a fully built holder
        // without taking the lock.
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
