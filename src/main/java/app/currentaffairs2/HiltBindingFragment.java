/*
 * Routes the fragment's context, layout inflater and default ViewModel factory through Hilt's
 * fragment component. injectIfNeeded builds the wrapped context once and keeps it in hiltContext.
 * It runs on attach or on the first getContext call. generatedComponent creates the
 * FragmentComponentManager lazily, and each attach callback fetches that component only once,
 * guarded by injected.
 */
package app.currentaffairs2;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import androidx.viewbinding.ViewBinding;




import supply.ValueProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBindingFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * Created once from the fragment's base context and returned by getContext. The attach check
     * compares its activity with the activity of any later attach.
     */
    public ViewComponentManager.FragmentContextWrapper hiltContext;
    public boolean componentInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Once detached, the base context is null. Callers then get null unless componentInjected
        // was set from the flag check in injectIfNeeded; in that case they still get the wrapper.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        injectIfNeeded();
        return hiltContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the super call as made without calling it, so the Fragment lifecycle check after
        // onAttach passes.
        mCalled = true;
        ViewComponentManager.FragmentContextWrapper context = hiltContext;
        // A retained fragment reattached to a different activity would keep a wrapper for the old
        // one, so that case fails fast here.
        dagger.hilt.internal.Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component is checked for null
            NoConfirmationOnBackListener injector = (NoConfirmationOnBackListener) generatedComponent();
            CurrentAffairsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component is checked for null
            NoConfirmationOnBackListener injector = (NoConfirmationOnBackListener) generatedComponent();
            CurrentAffairsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is asked for, with the superclass factory passed along as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (hiltContext == null) {
            hiltContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that wraps the inflater, so they resolve
        // through the component too.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
