/*
 * Same Hilt fragment plumbing as HiltFragmentBase, but the one-time injection step casts to
 * ComponentHolder and RecordFragment. Calls to getContext and either onAttach first build the
 * context wrapper through initComponentManager. provideValue lazily creates a single component
 * manager, and the inflater and default view-model factory are wrapped so views and view models
 * see this fragment's component.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import supply.ValueProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentImpl<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
  public ViewComponentManager.FragmentContextWrapper componentManager;

  public boolean contextInitialized;

  public volatile FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Null is returned before attach unless the flag set in initComponentManager reports the
    // get-context fix as disabled, in which case the existing wrapper is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }

    initComponentManager();
    return componentManager;
  }

  @Override
  public final void onAttach( Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
    // Re-attaching is accepted only when the existing wrapper's activity is the one passed in.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentManager();
    // Both onAttach overloads share this flag, so the casts run once per instance.
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts remain.
      ComponentHolder component = (ComponentHolder) provideValue();
      // Throws ClassCastException unless the component implements ComponentHolder and this object
      // is a RecordFragment.
      RecordFragment fragment = (RecordFragment) this;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();

    if (!injected) {
      injected = true;
      ComponentHolder component = (ComponentHolder) provideValue();
      RecordFragment fragment = (RecordFragment) this;
    }
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // Runs only while componentManager is null, so the base context captured on the first call
      // is kept.
      componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object provideValue() {
    // The volatile field plus the second null check under componentLock guarantee that only one
    // FragmentComponentManager is created and published fully built.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so Hilt view models resolve without an explicit
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
