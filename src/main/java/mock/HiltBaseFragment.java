/*
 * Base fragment that sets up Hilt injection. It wraps the fragment's context in a Hilt context
 * wrapper, builds a component manager lazily, and asks for the injector once, on the first attach.
 * Both onAttach overloads and getContext call initComponentManager, which creates the wrapper only
 * while componentContext is null, so the wrapper stays tied to the first context. provideValue
 * builds the FragmentComponentManager with double-checked locking on componentLock, and the
 * volatile field makes the finished manager visible to other threads.
 */
package mock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import viewutil.ViewFinder;

public abstract class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel>
        implements ValueProvider {

    /**
     * Null until initComponentManager first runs. Nothing shown here replaces it after that.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the result of Hilt's getContext-fix check. getContext reads it to decide whether to
     * return the wrapper when the base context is null.
     */
    public boolean contextAttached;

    // Whether the injector has already been requested.
    public boolean isInjected = false;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // isInjected is set before the request, so whichever onAttach overload runs first asks for
        // the injector and any later call skips it.
        if (!isInjected) {
            isInjected = true;
            FragmentInjector injector = (FragmentInjector) provideValue();
            // Throws ClassCastException when this fragment is not a MockFragment.
            MockFragment castedInstance = (MockFragment) this;
            // Fails fast when no injector is available.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Stays true while no wrapper exists, so the first attach always passes the check below.
        boolean sameActivity = true;
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException when the wrapper was built for a different activity than
        // the one being attached.
        dagger.hilt.internal.Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!isInjected) {
            isInjected = true;
            FragmentInjector injector = (FragmentInjector) provideValue();
            MockFragment castedInstance = (MockFragment) this;
            // Fails fast when no injector is available.
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the fix flag is false. Otherwise it
        // returns the wrapper, building it first if needed.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that Hilt can supply view models it injects, and falls back to
        // the base factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (componentContext == null) {
            Context currentContext = super.getContext();
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(currentContext, this);
            this.contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the Hilt wrapper, so views inflated through it see the wrapped
        // context.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object provideValue() {
        // The first check skips the lock once the manager exists. The second check stops two
        // threads that are waiting on the lock from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
