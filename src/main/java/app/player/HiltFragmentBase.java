/*
 * Builds a Hilt context wrapper for this fragment, lazily creates one component manager, and runs
 * a one-time injection step on the first attach. getContext and both onAttach overloads go through
 * initComponentManager, so the wrapper exists before it is returned or checked. provideValue hands
 * out the generated component, which the injection step casts to GeneratedComponent. The layout
 * inflater and the view-model factory are also routed through Hilt, so views and view models see
 * this fragment's component.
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

public abstract class HiltFragmentBase<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel> implements ValueProvider {
  public ViewComponentManager.FragmentContextWrapper componentManager;

  public boolean contextInitialized;

  public volatile FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null, so null is returned. The exception is when the
    // flag read in initComponentManager reports the get-context fix as disabled; then the existing
    // wrapper is returned even while detached.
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
    // A repeat attach passes only if it is to the same activity the existing wrapper already
    // belongs to; a different activity fails this check.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentManager();
    // The flag is shared by both onAttach overloads, so the injection block runs once per instance
    // even if both are called.
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts remain.
      GeneratedComponent component = (GeneratedComponent) provideValue();
      // Throws ClassCastException unless the component implements GeneratedComponent and the
      // runtime class is BrineRexFragment.
      BrineRexFragment fragment = (BrineRexFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();

    if (!injected) {
      injected = true;
      GeneratedComponent component = (GeneratedComponent) provideValue();
      BrineRexFragment fragment = (BrineRexFragment) this;
    }
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // The wrapper and the flag are set only on the first call, so later calls keep the context
      // captured then.
      componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment wrapper, so views inflated through it resolve this
    // fragment's component.
    return localInflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object provideValue() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock keeps it to one instance.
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
    // Wraps the default factory with Hilt's, so view models requested without an explicit factory
    // can be Hilt-created.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
