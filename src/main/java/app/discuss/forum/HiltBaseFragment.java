package app.discuss.forum;

import coroutineutil.DimenUtils;

import viewmodel.ViewModelFactoryUtils;

import viewutil.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import supply.ValueProvider;

/**
 * Base fragment that builds a Hilt component manager lazily and injects only once, on the first
 * attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements ValueProvider {
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.i componentManager;
    public boolean hasHiltContext;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public boolean injected = false;

    @Override
    public final Context J() {
        // Returns null only when there is no host context and the context fix is not disabled.
        // Otherwise the wrapped context is returned.
        if (super.J() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void d0(Activity activity) {
        r0 = true;
        // Attaching again to a different activity fails this check, because retained Hilt
        // fragments are not supported.
        ViewFinder.checkState((componentManager == null
        || dagger.hilt.android.internal.managers.g_2.b(componentManager) == activity),
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) provideValue();
            DiscussForumFragment fragment = (DiscussForumFragment) this;
            component.getClass();
        }
    }

    @Override
    public void f0(Context context) {
        super.f0(context);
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
            componentManager = new dagger.hilt.android.internal.managers.i(super.J(), this);
            hasHiltContext = DimenUtils.isContextFixDisabled(super.J());
        }
    }

    @Override
    public final Object provideValue() {
        // Double-checked lock on a volatile field, so the component is created once even when
        // several threads ask for it.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponent.z();
    }

    @Override
    public final LayoutInflater p0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.p0(savedInstanceState);
        // The inflater is wrapped so that views it inflates resolve the Hilt fragment context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
