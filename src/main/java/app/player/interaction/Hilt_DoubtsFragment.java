/*
 * Gives the fragment a context wrapped by Hilt's component manager, an inflater cloned onto a
 * fragment-bound wrapper, a ViewModel factory from Hilt, and a per-instance component. Attach
 * order matters: super.onAttach runs first so super.getContext() is set, and then the wrapper is
 * built once. Only while injected is false, provideValue then creates or reuses the
 * FragmentComponentManager, and its component is cast to DoubtsFragment_GeneratedInjector.
 */
package app.player.interaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import supply.ValueProvider;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_DoubtsFragment<VBinding extends ViewBinding,ViewModel extends BaseViewModel> extends BaseFragment<VBinding,ViewModel> implements ValueProvider
{
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * True means the fix flag is disabled for this context, which lets getContext keep returning
     * the wrapper once the base context is gone.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Monitor for the creation step in provideValue only; the fast path reads generatedComponent
     * without it.
     */
    public final Object componentLock = new Object();
    /**
     * Set to true before the component lookup, so a cast that throws is not retried by a later
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Context getContext()
    {
        if(super.getContext() == null && !contextReady)
        {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager()
    {
        // Only the first call builds the wrapper; later calls keep it even if the base context has
        // since changed.
        if(componentManager == null)
        {
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper manager = this.componentManager;
        // Stops one fragment instance from being reused across activities: the stored wrapper must
        // resolve to the activity now attaching.
        Preconditions.checkState(manager == null ||
                        FragmentComponentManager.findActivity(
                                manager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if(!injected)
        {
            injected = true;
            // The component must implement DoubtsFragment_GeneratedInjector, or this cast throws.
            DoubtsFragment_GeneratedInjector injectedComponent = (DoubtsFragment_GeneratedInjector) provideValue();
            // Throws ClassCastException unless the runtime object is a DoubtsFragment.
            DoubtsFragment injector = (DoubtsFragment) this;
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
            DoubtsFragment_GeneratedInjector injectedComponent = (DoubtsFragment_GeneratedInjector) provideValue();
            DoubtsFragment injector = (DoubtsFragment) this;
            injectedComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Builds a fresh fragment-bound wrapper around the parent inflater's context on every
        // call, rather than reusing componentManager.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                        inflater, this));
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object provideValue()
    {
        if(generatedComponent == null)
        {
            synchronized(componentLock)
            {
                if(generatedComponent == null)
                {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

}
