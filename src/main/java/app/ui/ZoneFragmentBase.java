/*
 * Abstract fragment base that swaps the fragment's context for a Hilt FragmentContextWrapper and
 * builds its component on demand. Attaching creates the wrapper from the host context; the first
 * attach fetches the component through provideValue and casts it to PageChangeListener. getContext
 * and onGetLayoutInflater return the wrapper, and the default ViewModel factory is passed through
 * ViewModelFactoryUtils.wrap. componentContext, hasHiltContext and injected are set once and
 * shared across both attach paths.
 */
package app.ui;

import coroutineutil.DimenUtils;

import app.viewmodel.ViewModelFactoryUtils;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.view.ViewBinding;
import supply.ValueProvider;
import viewutil.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ZoneFragmentBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
        implements ValueProvider {
    public volatile FragmentComponentManager generatedComponentManager;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean hasHiltContext;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        superCalled = true;
        // componentContext is null on the first attach, so that check passes; a repeat attach must
        // come from the same activity the wrapper was built on.
        ViewFinder.check(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both onAttach overloads test and set the same injected flag, so only the first attach
        // looks up the component.
        if (!injected) {
            injected = true;
            PageChangeListener entryPoint = (PageChangeListener) provideValue();
            ZoneFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when ensureComponentContext
        // wraps it.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            PageChangeListener entryPoint = (PageChangeListener) provideValue();
            ZoneFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrap(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Only the first call does any work; the wrapper and hasHiltContext reflect the base
        // context at that moment and are not recomputed.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = DimenUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper of itself, so views it inflates receive the
        // wrapper as their context.
        return cloneInContext.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object provideValue() {
        // The unlocked volatile check avoids locking once the manager exists; the check repeated
        // under componentLock ensures that only one FragmentComponentManager is ever created.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
