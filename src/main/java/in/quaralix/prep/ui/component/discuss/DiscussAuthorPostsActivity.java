/*
 * Shows one author's posts in a forum fragment and opens posts or images when the fragment calls
 * back through CommentCallback. setupObservers does the screen setup: it styles the toolbar,
 * registers with EventBus, reads the author ID and name from the intent, sets the title and,
 * depending on _CALL_FROM, puts a DiscussForumFragment for that author into the container.
 * postActionPending carries a flag through DiscussNavigator.openPost and is cleared on each
 * resume. onDestroy releases the Hilt saved state and unregisters from EventBus.
 */
package in.quaralix.prep.ui.component.discuss;

import app.activityinject.ActivityInjector;

import app.binding.ActivityDiscussPermaLinkBinding;

import app.discuss.forum.DiscussForumFragment;

import app.discuss.ViewClickListener;

import app.home.tab.HomeTabFragment;

import app.injection.AnalyticsLogger;

import callbacks.CommentCallback;


import navigation.DiscussNavigator;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import supply.ValueProvider;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import in.quaralix.prep.R;

public class DiscussAuthorPostsActivity extends BaseActivity implements CommentCallback, ValueProvider {
    /**
     * Created lazily under componentLock by getComponentManager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Set in onCreate only when the application implements ValueProvider, so it may stay null.
     */
    public SavedStateHandleHolder activityState;
    /**
     * Holds the value returned by DiscussNavigator.openPost and is fed back into the next call;
     * onResume resets it to false.
     */
    public boolean postActionPending = false;
    /**
     * Author ID sent to the fragment and to openPost; it stays "0" when the intent has no
     * _EXTRA_AUTHOR_ID.
     */
    public String authorId = "0";
    /**
     * Origin from _CALL_FROM; an empty value leads to the plain author feed in setupObservers.
     */
    public String callFrom = "";

    public DiscussAuthorPostsActivity() {
        // Same injection hook as the other discuss screens, with a different second argument.
        addOnContextAvailableListener(new ActivityInjector(this, 7));
    }

    public final void releaseResources() {
        // Runs the framework onDestroy and then clears the holder if onCreate set one; onDestroy
        // calls this instead of calling super itself.
        super.onDestroy();
        if (activityState != null) {
            activityState.clear();
        }
    }

    @Override
    public final void openFullScreenImage(String image) {
        // The image reference goes to FullScreenImageActivity in the image extra.
        Intent intent = new Intent(DiscussAuthorPostsActivity.this, FullScreenImageActivity.class).putExtra("image", image);
        startActivity(intent);
    }

    @Override
    public final void handlePostAction(String postID, String pageTitle) {
        // Passes the current flag and authorId, then stores whatever openPost returns.
        postActionPending = DiscussNavigator.openPost(DiscussAuthorPostsActivity.this, postID, pageTitle, postActionPending, authorId);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 22 and below, the override configuration is dropped without calling super.
        if (Build.VERSION.SDK_INT <= 22) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ValueProvider) {
            activityState = getComponentManager().getSavedStateHandleHolder();
            if (activityState.isInvalid())
                activityState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        releaseResources();
        try {
            // Any exception from unregistering is ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Reset on every resume, so the next openPost call starts from false.
        postActionPending = false;

    }

    @Override
    public final ViewBinding createBinding() {
        // Uses the same permalink layout as the custom category screen; its views are filled in
        // setupObservers.
        return ActivityDiscussPermaLinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public final Class getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupObservers() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_ob_back);
        upArrow.setColorFilter(getResources().getColor(R.color.ob_colorWhite), PorterDuff.Mode.SRC_ATOP);
        ((ActivityDiscussPermaLinkBinding) binding).toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(((ActivityDiscussPermaLinkBinding) binding).toolbar);
        enableHomeButton();
        ((ActivityDiscussPermaLinkBinding) binding).toolbar.setNavigationOnClickListener(new ViewClickListener(this, 2));
        ((TextView) ((ActivityDiscussPermaLinkBinding) binding).header.titleText).setText("User Posts");

        try {
            // Registration here is paired with the unregister in onDestroy; failures are ignored.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

        if (getIntent().hasExtra("_EXTRA_AUTHOR_ID")) {
            authorId = getIntent().getExtras().getString("_EXTRA_AUTHOR_ID");
            String authorName = getIntent().getExtras().getString("_EXTRA_AUTHOR_NAME");
            // Capitalizes only the first letter, so "writer one" becomes "Writer one"; an empty or
            // null name is left as it is.
            if (authorName != null && authorName.length() > 0) {
                authorName = authorName.substring(0, 1).toUpperCase() + authorName.substring(1, authorName.length());
            }
            ((TextView) ((ActivityDiscussPermaLinkBinding) binding).header.titleText).setText("Posts by " + authorName);

        }
        if (getIntent().hasExtra("_CALL_FROM")) {
            callFrom = getIntent().getExtras().getString("_CALL_FROM");
        }
        // Zone and search callers get no author feed here
        if (callFrom.equalsIgnoreCase("homeTabFragment")) {
            // For the home tab origin, the fragment also gets HomeTabFragment's static apiUrl in
            // its url field before it is attached.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String url = authorId;
            String apiUrl = HomeTabFragment.apiUrl;
            DiscussForumFragment.shouldRestrict = false;
            DiscussForumFragment discussForumFragment = new DiscussForumFragment();
            Bundle bundle = new Bundle();
            // The author ID and the is_author_post flag reach the fragment as arguments.
            bundle.putString("authorID", url);
            bundle.putBoolean("is_author_post", true);
            discussForumFragment.url = apiUrl;
            discussForumFragment.setArguments(bundle);
            // replace removes whatever fragment the container already holds, and the null tag
            // means this fragment cannot be found by tag later.
            fragmentTransaction.replace(R.id.fragment_container, discussForumFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (!callFrom.equalsIgnoreCase("zoneFragment") && !callFrom.equalsIgnoreCase("searchActivity")) {

            // Every origin other than zone or search gets the same author feed, but with url left
            // unset.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String url = authorId;
            DiscussForumFragment.shouldRestrict = false;
            DiscussForumFragment discussForumFragment = new DiscussForumFragment();
            Bundle bundle = new Bundle();
            bundle.putString("authorID", url);
            bundle.putBoolean("is_author_post", true);
            discussForumFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragment_container, discussForumFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final Object provideValue() {
        // Supplies the Hilt activity component through ValueProvider.
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking so that only one manager is ever created, even when several
        // threads call this at once.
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
