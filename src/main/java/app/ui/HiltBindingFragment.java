/*
 * Abstract fragment base that gives the fragment a Hilt FragmentContextWrapper and a lazily built
 * per-fragment component. On attach, the wrapper is built from the attached context, and the first
 * attach fetches the component through provideValue and casts it to RotationListener. getContext
 * and onGetLayoutInflater then hand out the wrapper in place of the plain context.
 * componentContext, hasHiltContext and injected are each set once and shared by both onAttach
 * overloads.
 */
package app.ui;

import coroutineutil.DimenUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import supply.ValueProvider;
import viewutil.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBindingFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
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
        // A first attach always passes because componentContext is still null; a later attach
        // passes only if its activity is the one behind the cached wrapper.
        ViewFinder.check(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected is shared with the other onAttach overload, so the component is fetched only
        // once per instance, by whichever overload runs first.
        if (!injected) {
            injected = true;
            RotationListener entryPoint = (RotationListener) provideValue();
            UpgradeFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first gives super.getContext() a value before ensureComponentContext wraps
        // it.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            RotationListener entryPoint = (RotationListener) provideValue();
            UpgradeFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.wrap(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The body runs once; the wrapper and hasHiltContext come from the first base context seen
        // and are never rebuilt afterwards.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = DimenUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater bound to a wrapper over the original one, so views
        // inflated through it get the wrapper as their context.
        return cloneInContext.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object provideValue() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside componentLock keeps two threads from each creating a manager.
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
