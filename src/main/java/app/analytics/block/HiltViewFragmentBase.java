/*
 * Gives a fragment base Hilt support by sending its context, layout inflater and default ViewModel
 * factory through Hilt wrappers. On the first attach it fetches the fragment component and casts
 * it to AnalyticsFragmentInjector. ensureComponentManager builds the context wrapper once and is
 * called from getContext and from both onAttach overloads, so whichever runs first creates it.
 * provideValue lazily builds the FragmentComponentManager behind the component, and the injected
 * flag limits the injection block to one run per instance, even when both attach callbacks fire.
 */
package app.analytics.block;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import supply.ValueProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment base that wraps its context for Hilt and runs the injection step once on attach.
 */
public abstract class HiltViewFragmentBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * Created lazily by provideValue under componentLock; volatile, so a thread that sees it
     * non-null also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();

    /**
     * Hilt wrapper around the base context; null until ensureComponentManager first runs and not
     * replaced after that.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Set by whichever onAttach overload runs first, before the component is fetched.
     */
    public boolean injected = false;

    /**
     * False until the wrapper is built, then holds
     * FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context.
     */
    public boolean hasInjectableContext;

    /**
     * Returns null when there is no base context and the flag is false; otherwise returns the
     * wrapper, creating it on demand.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasInjectableContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * The unsynchronized first read keeps later calls lock-free, and the second read inside the
     * lock stops two threads from each building a manager.
     */
    @Override
    public final Object provideValue() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager runs, so a first attach with no wrapper yet passes
        // the check.
        ViewComponentManager.FragmentContextWrapper component = this.componentManager;
        // Fails when a wrapper already exists and FragmentComponentManager.b of it is not this activity.
        dagger.hilt.internal.Preconditions.checkState(component == null || FragmentComponentManager.findActivity(component) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Inject only once per fragment instance.
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragmentInjector) provideValue()).getClass();
            AnalyticsFragment analyticsFragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        }
    }

    /**
     * Same one-time injection as the Activity overload, but without the same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragmentInjector) provideValue()).getClass();
            AnalyticsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        }
    }

    /**
     * Clones the inflater with a Hilt context wrapper so that views inflated for this fragment see
     * the wrapped context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Hilt's fragment factory is used, with the base factory passed in as its delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The base context is read through super.getContext, so this class's own getContext override
     * is not re-entered.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context superContext = super.getContext();
            ViewComponentManager.FragmentContextWrapper contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            this.componentManager = contextWrapper;
            // Set after the wrapper is stored; getContext relies on it once the base context is
            // gone.
            this.hasInjectableContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
