/*
 * Hosts the discussion forum list and a header with wallet and timer details. The caller names its
 * origin in the _CALL_FROM extra; setupObservers stores it in callFrom, and each onResume puts
 * into the container a DiscussForumFragment built for that origin and tagged with the same name.
 * The wallet amount, icon and countdown text come from intent extras or LargeDataHandler at setup,
 * and later from EventBus events. timerVisible decides whether countdown events change the header.
 * Hilt injection state lives in a lazily created component manager and a saved-state holder that
 * onDestroy clears.
 */
package in.quaralix.prep.ui.component.discuss;

import androidx.viewbinding.ViewBindings;

import app.currentaffairs.ClickHandler;

import org.greenrobot.eventbus.Subscribe;

import app.activityinject.ActivityInjector;

import databinding.ActivityDiscussBinding;

import app.discuss.forum.DiscussForumFragment;

import app.discuss.ViewClickListener;

import app.home.tab.HomeTabFragment;

import app.zone.ZoneFragment;



import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import in.quaralix.prep.R;
import in.quaralix.prep.data.eventbus.TimeInfo;
import in.quaralix.prep.data.eventbus.WalletVisibility;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.search.SearchActivity;

import layouts.EightViewBinding2;

import supply.ValueProvider;

public class DiscussActivity extends BaseActivity implements ValueProvider {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created on first use by getComponentManager; volatile so that the unlocked null check there
     * sees a fully built instance.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Origin name from the _CALL_FROM extra; it starts empty, which sends onResume to its default
     * branch.
     */
    public String callFrom;
    /**
     * Monitor that guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set in onCreate only when the application implements ValueProvider; otherwise it stays null,
     * which is why onDestroy checks it.
     */
    public SavedStateHandleHolder activityState;
    public boolean injected = false;

    /**
     * Set true once initViews or onWalletVisible shows the wallet header; until then
     * onLiveTimeRunning ignores countdown events.
     */
    public boolean timerVisible = false;

    public DiscussActivity() {
        // The injector is registered in the constructor, so injection runs as soon as the
        // activity's context becomes available, during super.onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 6));
        callFrom = "";
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models requested by this activity can be
        // built with injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try {
            // A screen that sits on top of others just closes. When it is the only screen in its
            // task and was started with com.from, HomeActivity is launched first, so the user
            // lands on the home screen instead of leaving the app.
            if (!isTaskRoot()) {
                finish();
            } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.from")) {
                Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(myIntent);
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any failure while reading the intent still ends the activity.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ValueProvider) {
            // The holder comes from the Hilt component manager; when it is invalid it receives the
            // default creation extras for view models created here.
            activityState = getComponentManager().getSavedStateHandleHolder();
            if (activityState.isInvalid())
                activityState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder only if onCreate set one.
        if (activityState != null)
            activityState.clear();
    }

    @Subscribe
    public void onLiveTimeRunning(TimeInfo timeInfo) {
        // Countdown events that arrive before the wallet header is shown are dropped.
        if (timerVisible) {

            // At exactly 00:00:00 the wallet section is hidden, but the zero time is still written
            // to the time text below.
            if (timeInfo.getTime().equals("00:00:00")) {

                ((LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout).setVisibility(View.GONE);
            }
            ((TextView) ((ActivityDiscussBinding) binding).header.timeText).setText(timeInfo.getTime());
        }
    }

    // Shows the forum feed that matches the screen this activity was opened from
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Every origin follows the same pattern: if a fragment already carries that origin's
            // tag it is replaced, otherwise a new one is added. The container therefore holds one
            // forum fragment, and that fragment is rebuilt on every resume.
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state has been saved.
            if (callFrom.equalsIgnoreCase("homeTabFragment")) {
                if (getSupportFragmentManager().findFragmentByTag("homeTabFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The feed URL is read from HomeTabFragment's static apiUrl at the moment of
                    // resume, so a change made there is picked up the next time the screen
                    // resumes.
                    fragmentTransaction.replace(R.id.fragment_container, DiscussForumFragment.newInstance(HomeTabFragment.apiUrl), "homeTabFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragment_container, DiscussForumFragment.newInstance(HomeTabFragment.apiUrl), "homeTabFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else if (callFrom.equalsIgnoreCase("zoneFragment")) {
                if (getSupportFragmentManager().findFragmentByTag("zoneFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, DiscussForumFragment.newInstance(ZoneFragment.zoneUrl), "zoneFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragment_container, DiscussForumFragment.newInstance(ZoneFragment.zoneUrl), "zoneFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else if (callFrom.equalsIgnoreCase("searchActivity")) {
                if (getSupportFragmentManager().findFragmentByTag("searchActivity") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, DiscussForumFragment.newInstance(SearchActivity.apiUrl), "searchActivity");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragment_container, DiscussForumFragment.newInstance(SearchActivity.apiUrl), "searchActivity");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                // Any other origin, including the empty default, gets a plain fragment under the
                // discussForumFragment tag, with shouldRestrict cleared first.
                if (getSupportFragmentManager().findFragmentByTag("discussForumFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    DiscussForumFragment.shouldRestrict = false;
                    fragmentTransaction.replace(R.id.fragment_container, new DiscussForumFragment(), "discussForumFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    DiscussForumFragment.shouldRestrict = false;
                    fragmentTransaction.add(R.id.fragment_container, new DiscussForumFragment(), "discussForumFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the activity keeps running.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onWalletVisible(WalletVisibility visibility) {
        // If the binding has no wallet layout, the event is ignored.
        LinearLayout linearLayout = (LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout;
        if (linearLayout != null) {
            // From this point on, countdown events update the header.
            timerVisible = true;
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) ((ActivityDiscussBinding) binding).header.amountText).setText(visibility.getAmout());
            ((TextView) ((ActivityDiscussBinding) binding).header.timeText).setText(visibility.getTime());
            ((RequestBuilder) Glide.with(this).load(LargeDataHandler.getInstance().getWalletIcon()).placeholder(R.drawable.ob_placeholder)).into((ImageView) ((ActivityDiscussBinding) binding).header.walletIcon);

        }
    }

    // Binds the layout by hand and reports the first required view that is missing
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131558436, null, false);
        // missingId holds the ID of the view currently being checked, so the exception below names
        // the first required view that is absent.
        int missingId = 2131361947;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361947) != null) {
            missingId = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
            if (fragmentContainer != null) {
                missingId = 2131362749;
                View headerView = ViewBindings.findChildViewById(view, 2131362749);
                if (headerView != null) {
                    // The header's child views come from binding the included header layout on its
                    // own.
                    EightViewBinding2 header = EightViewBinding2.bind(headerView);
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131364143);
                    if (toolbar != null) {
                        // The root view must be a RelativeLayout for this cast to succeed.
                        return new ActivityDiscussBinding(fragmentContainer, (RelativeLayout) view, toolbar, header);
                    }
                    missingId = 2131364143;
                }
            }
        }
        // Reaching this line means a lookup returned null; that view's resource name goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public final void initViews() {
        // The back arrow is tinted white with SRC_ATOP before it becomes the toolbar's navigation
        // icon.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_ob_back);
        upArrow.setColorFilter(getResources().getColor(R.color.ob_colorWhite), PorterDuff.Mode.SRC_ATOP);
        ((ActivityDiscussBinding) binding).toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(((ActivityDiscussBinding) binding).toolbar);
        enableHomeButton();
        ((TextView) ((ActivityDiscussBinding) binding).header.titleText).setText("Posts");
        ((ActivityDiscussBinding) binding).toolbar.setNavigationOnClickListener(new ClickHandler(this, 3));
        // There are three header cases. A bundle.wallet.time extra shows the time and amount from
        // the intent. A com.from extra on a screen that is not the task root shows the stored
        // amount and leaves the time to the next countdown event. With neither key, the wallet
        // section is hidden. When a key is present but LargeDataHandler says no timer, the
        // visibility is left untouched.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bundle.wallet.time")) {
            if (LargeDataHandler.getInstance().getShouldShowTimer()) {

                timerVisible = true;
                ((LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout).setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(this).load(LargeDataHandler.getInstance().getWalletIcon()).placeholder(R.drawable.ob_placeholder)).into((ImageView) ((ActivityDiscussBinding) binding).header.walletIcon);
                ((TextView) ((ActivityDiscussBinding) binding).header.timeText).setText(getIntent().getExtras().getString("bundle.wallet.time"));
                ((TextView) ((ActivityDiscussBinding) binding).header.amountText).setText(getIntent().getExtras().getString("bundle.wallet.amount"));
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.from")) {
            if (!isTaskRoot() && LargeDataHandler.getInstance().getShouldShowTimer()) {
                timerVisible = true;
                ((LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout).setVisibility(View.VISIBLE);
                ((TextView) ((ActivityDiscussBinding) binding).header.amountText).setText(LargeDataHandler.getInstance().getAmount());
                ((RequestBuilder) Glide.with(this).load(LargeDataHandler.getInstance().getWalletIcon()).placeholder(R.drawable.ob_placeholder)).into((ImageView) ((ActivityDiscussBinding) binding).header.walletIcon);
            }
        } else
            ((LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout).setVisibility(View.GONE);
        ((LinearLayout) ((ActivityDiscussBinding) binding).header.walletLayout).setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupObservers() {
        // hasExtra being true means getExtras is not null, so the read below is guarded.
        if (getIntent().hasExtra("_CALL_FROM")) {
            callFrom = getIntent().getExtras().getString("_CALL_FROM");
        }
    }

    @Override
    public final Object provideValue() {
        // Supplies the Hilt activity component to callers that reach it through ValueProvider.
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the monitor once the manager exists,
        // and the second check inside stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
