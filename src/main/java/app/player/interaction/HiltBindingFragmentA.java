package app.player.interaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;
import viewutil.ViewFinder;
import coroutineutil.DimenUtils;
import androidx.viewbinding.ViewBinding;
import viewmodel.ViewModelFactoryUtils;

/**
 * This base class is only usable for PlayerFeedbackFragment, because injection casts this to that
 * type.
 */
public abstract class HiltBindingFragmentA<VBinding extends ViewBinding,ViewModel extends BaseViewModel> extends BaseFragment<VBinding,ViewModel> implements ValueProvider
{
    public dagger.hilt.android.internal.managers.i componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext()
    {
        // Returns null until the fragment has a context, unless contextReady was already set. Past
        // that point it always returns the wrapping manager, not the raw context.
        if(super.getContext() == null && !contextReady)
        {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager()
    {
        // The manager is created only once. contextReady is taken from the first context that was
        // seen.
        if(componentManager == null)
        {
            componentManager = new dagger.hilt.android.internal.managers.i(
                    super.getContext(), this);
            contextReady = DimenUtils.isReady(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        this.called = true;
        final dagger.hilt.android.internal.managers.i manager = this.componentManager;
        // The check fails if the fragment is attached to a different activity than the one the
        // existing manager was built from.
        ViewFinder.check(manager == null ||
                        dagger.hilt.android.internal.managers.g_2.b(
                                manager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag makes the two onAttach overloads inject only once between them.
        if(!injected)
        {
            injected = true;
            // If the component does not implement ComponentMarkerA, this cast throws.
            ComponentMarkerA injectedComponent = (ComponentMarkerA) provideValue();
            PlayerFeedbackFragment injector = (PlayerFeedbackFragment) this;
            injectedComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initComponentManager();
        if(!injected)
        {
            injected = true;
            ComponentMarkerA injectedComponent = (ComponentMarkerA) provideValue();
            PlayerFeedbackFragment injector = (PlayerFeedbackFragment) this;
            injectedComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is cloned so that inflated views get the manager as their context.
        return inflater.cloneInContext(
                new dagger.hilt.android.internal.managers.i(
                        inflater, this));
    }


    @Override
    public final Z_2
    getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrap(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object provideValue()
    {
        // Double-checked locking: generatedComponent is volatile so that the lazy single instance
        // is published safely to other threads.
        if(generatedComponent == null)
        {
            synchronized(componentLock)
            {
                if(generatedComponent == null)
                {
                    generatedComponent = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponent.z();
    }

}
