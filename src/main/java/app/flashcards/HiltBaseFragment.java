/*
 * Base fragment that hooks Hilt into the fragment: it wraps the host context in a fragment context
 * wrapper, serves that wrapper from getContext and to the layout inflater, and creates the
 * fragment component on demand. inject creates the wrapper only on a call that finds it null. Both
 * onAttach overloads call inject and then, once per instance, fetch the generated component.
 * generatedComponent builds its FragmentComponentManager lazily under a lock, so concurrent first
 * calls share one manager.
 */
package app.flashcards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.base.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Set by inject; when true, getContext keeps returning the wrapper even after the base context
     * is gone.
     */
    public boolean hasContext;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is looked up at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
            if (super.getContext() == null && !hasContext) {
                return null;
            }
        inject();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeated attach must be to the same activity the wrapper was built for, or this throws
        // IllegalStateException with the given message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            // Resolve the generated injector for this fragment on first attach.
            FlashCardsFragmentInjector injector = (FlashCardsFragmentInjector) generatedComponent();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            // Resolve the generated injector for this fragment on first attach.
            FlashCardsFragmentInjector injector = (FlashCardsFragmentInjector) generatedComponent();
            FlashCardsFragment fragment = (FlashCardsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (componentManager == null) {
            Context applicationContext = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(applicationContext, this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get the Hilt wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
