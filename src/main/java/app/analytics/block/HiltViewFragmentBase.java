package app.analytics.block;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import bindingbase.ViewBinding;
import coroutineutil.DimenUtils;
import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i;
import supply.ValueProvider;
import viewutil.ViewFinder;
import vmfactory.ViewModelFactoryUtils;

/**
 * Fragment base that wraps its context for Hilt and runs the injection step once on attach.
 */
public abstract class HiltViewFragmentBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * Volatile so the double-checked creation in provideValue publishes a fully built instance to
     * other threads.
     */
    public volatile g_2 componentCache;
    public final Object componentLock = new Object();

    public i componentManager;

    /**
     * Whichever of d0 or f0 runs first sets this; the other then skips the injector cast.
     */
    public boolean injected = false;

    public boolean hasInjectableContext;

    @Override
    public final Context J() {
        // Returns null only with no base context and no injectable context recorded; otherwise
        // returns the i wrapper.
        if (super.J() == null && !this.hasInjectableContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Object provideValue() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new g_2(this);
                }
            }
        }
        return this.componentCache.z();
    }

    @Override
    public final void d0(Activity activity) {
        this.r0 = true;
        i component = this.componentManager;
        // Fails when a wrapper already exists and g_2.b of it is not this activity.
        ViewFinder.checkState(component == null || g_2.b(component) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Inject only once per fragment instance.
        if (!this.injected) {
            // The cast throws if provideValue returns another type; getClass throws if it returns
            // null.
            this.injected = true;
            ((AnalyticsFragmentInjector) provideValue()).getClass();
            AnalyticsFragment analyticsFragment = (AnalyticsFragment) this;
        }
    }

    @Override
    public final void f0(Context context) {
        super.f0(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((AnalyticsFragmentInjector) provideValue()).getClass();
            AnalyticsFragment fragment = (AnalyticsFragment) this;
        }
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.p0(savedInstanceState);
        return layoutInflater.cloneInContext(new i(layoutInflater, this));
    }

    @Override
    public final Z_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context superContext = super.J();
            i contextWrapper = new i(superContext, this);
            this.componentManager = contextWrapper;
            // Set once, together with the wrapper; J reads it when the base context is null.
            this.hasInjectableContext = DimenUtils.isInjectableContext(super.J());
        }
    }
}
