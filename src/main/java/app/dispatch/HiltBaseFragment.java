/*
 * Base fragment that wires a screen into Hilt. It wraps the host context in a
 * FragmentContextWrapper, builds the fragment's component lazily, and runs a one-time injection
 * step on the first attach. getContext and onGetLayoutInflater hand out the wrapped context, so
 * lookups and inflated views see the component. Both onAttach overloads call
 * ensureComponentManager once the fragment has a base context, and injectionDone stops the
 * injection step from repeating when both overloads fire. initViews runs the base view setup and
 * then initData, so subclasses add data work after the views exist.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import supply.ValueProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import viewutil.ViewFinder;
import androidx.viewbinding.ViewBinding;

public abstract class HiltBaseFragment<VBinding extends ViewBinding, ViewModel extends BaseViewModel>
        extends BaseFragment<VBinding, ViewModel>
        implements ValueProvider {

    /**
     * Lock object for the one-time creation of componentSource in provideValue.
     */
    public final Object componentLock;

    /**
     * Created once by ensureComponentManager. It is what getContext returns.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set from FragmentGetContextFix when the wrapper is made. When true, getContext returns the
     * wrapper even if the base context is gone.
     */
    public boolean contextAvailable;

    /**
     * Volatile, so the unlocked first check in provideValue sees a fully built manager.
     */
    public volatile FragmentComponentManager componentSource;

    /**
     * Shared by both onAttach overloads, so the injection step runs at most once per instance.
     */
    public boolean injectionDone;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }


    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false. After a detach
        // with the flag set, the earlier wrapper is still returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentManager;
        // An existing wrapper must belong to the same activity. Otherwise Hilt's checkState throws
        // IllegalStateException with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ComponentMarker marker = (ComponentMarker) this.provideValue();
            // The cast makes subclasses that are not PdfViewerFragment fail here with
            // ClassCastException on first attach.
            PdfViewerFragment fragment = (PdfViewerFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ComponentMarker marker = (ComponentMarker) this.provideValue();
            PdfViewerFragment fragment = (PdfViewerFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models resolve for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // The wrapper is built only once. Later calls keep it even if the base context changes.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper so inflated views get the fragment's component
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object provideValue() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked recheck stops two threads from each creating one.
        if (this.componentSource == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentSource == null) {
                    this.componentSource = new FragmentComponentManager(this);
                }
            }
        }

        // generatedComponent is asked for on every call, while the manager itself is created only
        // once.
        Object component = this.componentSource.generatedComponent();
        return component;
    }

    /** The screen's data setup (PdfViewerFragment builds its pager here); runs after initViews. */
    public void initData() {
    }

    @Override
    public void initViews() {
        // super.initViews runs first so that views exist before initData uses them.
        super.initViews();
        initData();
    }
}
