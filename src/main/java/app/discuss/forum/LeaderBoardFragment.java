/*
 * Fragment that shows a leaderboard list, with the same Hilt context, component, inflater and view
 * model factory handling as HiltBaseFragment. Its view binding holds a single RecyclerView.
 * initListeners configures the list and fills it from two static leaderboard arrays, so those
 * arrays must be set before the views are built. The adapter's display mode comes from an optional
 * "type" argument, and its callbacks go to the host activity.
 */
package app.discuss.forum;

import androidx.viewbinding.ViewBindings;

import app.adapters.MixedListAdapter;

import app.binding.RecyclerBinding2;

import app.util.DimenUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;


import androidx.viewbinding.ViewBinding;
import app.datepicker.RecyclerItemTouchListener;

import player.PlayerConfig;

import leaderboard.LeaderBoardListener;

import app.base.BaseFragment;

import supply.ValueProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

public class LeaderBoardFragment extends BaseFragment implements ValueProvider {

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    public boolean hasHiltContext;
    public volatile FragmentComponentManager generatedComponent;
    public boolean injected = false;

    /**
     * Static, so it is shared by every instance and must be assigned before initListeners runs.
     * The adapter receives the array reference held at that moment.
     */
    public static LeaderBoardListData[] leaderBoards;

    /**
     * Shared the same way as leaderBoards, and given to the adapter's length field.
     */
    public static LeaderBoardListData[] leaderBoardsSecondary;

    @Override
    public final Class getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the Hilt flag was set. After that it returns the
        // wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated without a parent. The base fragment is expected to attach it as the
        // fragment's view.
        View view = getLayoutInflater().inflate(R.layout.fragment_leaderboard_discuss, null, false);
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131363504);
        // A layout without the list fails at once with the resource name in the message, instead
        // of failing later on a null list.
        if (list == null) {
            String resourceName = view.getResources().getResourceName(2131363504);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        return new RecyclerBinding2((RelativeLayout) view, list);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper belongs to the first activity, so attaching to another one throws
        // IllegalStateException.
        Preconditions.checkState((componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity),
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The generated component is requested at most once per instance, and it must be castable
        // to ComponentEntryPoint.
        if (!injected) {
            injected = true;
            ((ComponentEntryPoint) provideValue()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ComponentEntryPoint) provideValue()).getClass();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // super.getContext() is needed here because this class's getContext returns the
            // wrapper.
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        // Double-checked under componentLock, with a volatile field, so exactly one manager is
        // created even if threads race.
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
        // Views inflated through this inflater get the Hilt wrapper context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        ((RecyclerBinding2) binding).list.setHasFixedSize(true);
        // The result is discarded. The call still runs ensureComponentManager when the fragment is
        // attached.
        getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((RecyclerBinding2) binding).list.setLayoutManager(layoutManager);
        ((RecyclerBinding2) binding).list.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), ((RecyclerBinding2) binding).list, new PlayerConfig(10)));

        int type = 0;
        // Without a "type" argument, the adapter's selection defaults to 0.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }

        FragmentActivity activity = requireActivity();
        MixedListAdapter leaderBoardAdapter = new MixedListAdapter();
        leaderBoardAdapter.context = activity;
        leaderBoardAdapter.items = leaderBoards;
        leaderBoardAdapter.length = leaderBoardsSecondary;
        leaderBoardAdapter.selection = type;
        // The host activity must implement LeaderBoardListener, or this cast throws
        // ClassCastException.
        leaderBoardAdapter.callback = (LeaderBoardListener) activity;
        ((RecyclerBinding2) binding).list.setAdapter(leaderBoardAdapter);
    }

    @Override
    public final void initObservers() {

    }
}
