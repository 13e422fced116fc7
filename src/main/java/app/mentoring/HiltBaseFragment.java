/*
 * Hilt base for a fragment that wraps the fragment's context in a Hilt FragmentContextWrapper and
 * lazily builds a FragmentComponentManager. It hands these out through getContext, the layout
 * inflater and provideValue. Each onAttach runs inject before a one-time injection step guarded by
 * componentInjected. The casts in that step require the concrete fragment to be an
 * AiMentoringFragment.
 */
package app.mentoring;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import app.base.BaseFragment;
import app.base.BaseViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.viewbinding.ViewBinding;
import supply.ValueProvider;

public abstract class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel> extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
    public boolean componentInjected;
    public boolean contextReady;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager generatedManager;
    public final Object lock = new Object();

    public HiltBaseFragment() {
        this.componentInjected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context and contextReady, read from Hilt's
        // getContext-fix flag, is false. Otherwise it builds the wrapper if needed and returns it
        // instead of the plain context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper iVar = this.componentManager;
        // A fragment re-attached to a different activity would keep a wrapper around the old one.
        // The check throws IllegalStateException in that case.
        if (iVar != null && FragmentComponentManager.findActivity(iVar) != activity) {
            z = false;
        }
        dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // The flag is set before the injection step, so a later attach call skips it.
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((AiMentoringFragment_GeneratedInjector) provideValue()).getClass();
            AiMentoringFragment aiMentoringFragment = (AiMentoringFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((AiMentoringFragment_GeneratedInjector) provideValue()).getClass();
            AiMentoringFragment aiMentoringFragment = (AiMentoringFragment) this;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.componentManager == null) {
            // The wrapper is built once, from the base context at the first call. contextReady is
            // read from that same context.
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a Hilt wrapper so views inflated for this fragment see the
        // Hilt context.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override // supply.ValueProvider
    public final Object provideValue() {
        // This is double-checked locking. The volatile field lets other threads see a fully built
        // manager, and the lock prevents two managers from being created.
        if (this.generatedManager == null) {
            synchronized (this.lock) {
                if (this.generatedManager == null) {
                    this.generatedManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedManager.generatedComponent();
    }
}
