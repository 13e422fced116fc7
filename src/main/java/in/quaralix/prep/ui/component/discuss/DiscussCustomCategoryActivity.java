/*
 * Shows a forum fragment limited to one category that the caller chooses. initViews styles the
 * toolbar and sets a default title. setupObservers then replaces the title with _EXTRA_TITLE when
 * it is present and puts a DiscussForumFragment carrying the category ID and activityID 1 into the
 * container. Post taps go through DiscussNavigator.openPost with a fixed author ID of "0", and
 * postActionPending is fed back into each call and cleared on resume.
 */
package in.quaralix.prep.ui.component.discuss;

import app.activityinject.ActivityInjector;

import app.binding.ActivityDiscussPermaLinkBinding;

import app.discuss.forum.DiscussForumFragment;

import app.injection.AnalyticsLogger;

import callbacks.CommentCallback;


import navigation.DiscussNavigator;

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

public class DiscussCustomCategoryActivity extends BaseActivity  implements CommentCallback, ValueProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SavedStateHandleHolder activityState;
    /**
     * Return value of DiscussNavigator.openPost, passed back into the next call; onResume resets
     * it.
     */
    public boolean postActionPending = false;

    public DiscussCustomCategoryActivity() {
        // Same injection hook as the other discuss screens, with its own second argument.
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    @Override
    public final void openFullScreenImage(String image) {
        Intent intent = new Intent(DiscussCustomCategoryActivity.this, FullScreenImageActivity.class).putExtra("image", image);
        startActivity(intent);
    }

    @Override
    public final void handlePostAction(String postID, String pageTitle) {
        // The author ID is fixed at "0" here because this screen is not tied to an author.
        postActionPending = DiscussNavigator.openPost(DiscussCustomCategoryActivity.this, postID, pageTitle, postActionPending,"0");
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
        super.onDestroy();
        // Clears the holder only if onCreate set one.
        if (activityState != null)
            activityState.clear();
    }
    @Override
    public final void onResume() {

        super.onResume();
        // Reset on every resume, so the next openPost call starts from false.
        postActionPending = false;

    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityDiscussPermaLinkBinding.inflate(getLayoutInflater());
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
        ((ActivityDiscussPermaLinkBinding) binding).toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(((ActivityDiscussPermaLinkBinding) binding).toolbar);
        enableHomeButton();
        ((TextView) ((ActivityDiscussPermaLinkBinding) binding).header.titleText).setText("Custom Category");
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupObservers() {
        // The default title from initViews is replaced only when the caller supplies one.
        if (getIntent().hasExtra("_EXTRA_TITLE")){
           ((TextView) ((ActivityDiscussPermaLinkBinding) binding).header.titleText).setText(getIntent().getExtras().getString("_EXTRA_TITLE"));
        }
        // Stays empty when no category extra is given; the fragment is still created and receives
        // the empty string.
        String categoryID = "";

        if (getIntent().hasExtra("_EXTRA_CATEGORY_ID")) {
            categoryID = getIntent().getExtras().getString("_EXTRA_CATEGORY_ID");
        }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            DiscussForumFragment.shouldRestrict = false;
            DiscussForumFragment discussForumFragment = new DiscussForumFragment();
            Bundle bundle = new Bundle();
            // activityID 1 and categoryID are passed to the fragment as its arguments.
            bundle.putInt("activityID", 1);
            bundle.putString("categoryID", categoryID);
            discussForumFragment.setArguments(bundle);
            // replace swaps out any fragment already in the container; the null tag leaves it with
            // no lookup name.
            fragmentTransaction.replace(R.id.fragment_container, discussForumFragment, null);
            fragmentTransaction.commitAllowingStateLoss();

    }
    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking so that only one manager is ever created.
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
