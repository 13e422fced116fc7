/*
 * Hilt setup for the discussion forum fragment. It wraps the fragment's context in a Hilt context
 * wrapper, lazily builds one FragmentComponentManager, and supplies Hilt-aware layout inflaters
 * and view model factories. The wrapper is created on attach, once super.getContext() is
 * available, and is then reused for the fragment's lifetime.
 */
package app.discuss.forum;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import supply.ValueProvider;

public abstract class HiltBaseFragment extends BaseFragment implements ValueProvider {
    /**
     * Lock for the double-checked creation of generatedComponent. The field is volatile so that a
     * component built on one thread is seen fully built by other threads.
     */
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager generatedComponent;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach both conditions hold, so null is returned. If the flag call returned true,
        // the cached wrapper is still returned after the base context has gone.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is bound to the first activity. Attaching to a different activity throws
        // IllegalStateException.
        Preconditions.checkState((componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity),
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Setting the flag before the component is requested means repeated attach calls request
        // it only once per instance.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) provideValue();
            // The cast means any subclass other than DiscussForumFragment fails with
            // ClassCastException on its first attach.
            DiscussForumFragment fragment = (DiscussForumFragment) this;
            component.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) provideValue();
            DiscussForumFragment fragment = (DiscussForumFragment) this;
            component.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // super.getContext() is used because this class's own getContext would return the
            // wrapper being built.
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag call is made with the base context, and it sets whether getContext keeps
            // returning the wrapper after detach.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        // The manager is created lazily on first use, whether that is attach or an earlier call.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper context, so views inflated by this fragment
        // get it as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to Hilt's fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
