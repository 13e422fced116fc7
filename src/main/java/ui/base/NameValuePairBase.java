/*
 * Abstract fragment base that gives the fragment a Hilt FragmentContextWrapper and creates its
 * component on first request. Each onAttach calls the base class, builds the wrapper once, and on
 * the first attach casts the provideValue result to NameValuePairEntryPoint. getContext and
 * onGetLayoutInflater supply the wrapper, and the default ViewModel factory is wrapped by
 * DefaultViewModelFactories.getFragmentFactory. hasHiltContext, taken from the
 * FragmentGetContextFix flag, lets getContext keep returning the wrapper after the base context is
 * lost.
 */
package ui.base;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import supply.ValueProvider;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class NameValuePairBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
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
        super.onAttach(activity);
        // checkState throws IllegalStateException if the condition is false; the first attach
        // passes because componentContext is null, and later attaches must use the same activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Shared with the other overload, this flag limits the component fetch to the first
        // attach, by whichever overload runs first.
        if (!injected) {
            injected = true;
            NameValuePairEntryPoint entryPoint = (NameValuePairEntryPoint) provideValue();
            // Unless the instance is a NameValuePair, this cast throws ClassCastException on the
            // first attach.
            NameValuePair fragment = (NameValuePair) this;
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            NameValuePairEntryPoint entryPoint = (NameValuePairEntryPoint) provideValue();
            NameValuePair fragment = (NameValuePair) this;
            // Null check on the component.
            entryPoint.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Executes once; both the wrapper and hasHiltContext are fixed from the base context
        // present at the first call.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // A new inflater is cloned over a wrapper of the original, so views it inflates see the
        // wrapper as their context.
        return cloneInContext.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object provideValue() {
        // The volatile first check skips the lock after creation, and the locked second check
        // means only one FragmentComponentManager is ever assigned.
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
