/*
 * Base fragment that routes its context, layout inflater and view-model factory through a
 * Hilt-style component wrapper. ensureComponentManager builds the wrapper lazily from the real
 * context. getContext, both onAttach overloads and onGetLayoutInflater use the wrapper, so
 * whichever runs first creates it. The component comes from provideValue, which builds one
 * FragmentComponentManager under a lock. It is first fetched at attach time, guarded by the
 * injected flag. Before attach, getContext returns null.
 */
package app.pdf;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import supply.ValueProvider;

import viewbinding.ViewBinding;

import viewutil.ViewFinder;

import viewmodelutil.ViewModelFactoryUtils;

import coroutineutil.DimenUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    /**
     * True when the base context was itself a Hilt context, as DimenUtils.isHiltContext reports.
     * It lets getContext return the wrapper even after the base context goes null.
     */
    public boolean contextWrapped;
    /**
     * Wrapper around the base context, created once and then reused for the life of this instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Monitor for the double-checked creation of component in provideValue.
     */
    public final Object lock = new Object();
    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * Set on the first attach, so the component lookup in either onAttach overload runs only once.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the base context is null, so callers get null rather than a wrapper around
        // nothing.
        if (super.getContext() == null && !this.contextWrapped) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentManager;
        // A wrapper from an earlier attach must belong to this same activity. A different activity
        // means the fragment was kept across attaches, and the check is handed false.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        ViewFinder.check(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing left to inject; only its type is checked.
            HiltComponentHolder holder = (HiltComponentHolder) provideValue();
            EbookDownloadsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            holder.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing left to inject; only its type is checked.
            HiltComponentHolder holder = (HiltComponentHolder) provideValue();
            EbookDownloadsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            holder.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory, together with this fragment, into
        // ViewModelFactoryUtils.createFactory instead of returning it directly.
        return ViewModelFactoryUtils.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapped = DimenUtils.isHiltContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper context makes views inflated for this fragment see
        // the component context rather than the plain base one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // supply.ValueProvider
    public final Object provideValue() {
        // Double-checked locking: the unlocked read skips the monitor once the manager exists, and
        // the second read inside the lock stops two threads from each creating one.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }
}
