/*
 * Shows one image full screen: a toolbar whose back arrow closes the activity, a black status bar,
 * and a photo view that Glide fills from the string in the intent's "image" extra. The placeholder
 * drawn while the image loads depends on the "nightmode" flag in the app preferences. Hilt
 * supplies the DiscussViewModel through the component and factory overrides. The remaining
 * overrides give BaseActivity the binding, the view model class and the setup hooks.
 */
package in.quaralix.prep.ui.component.discuss;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import supply.ValueProvider;

import app.binding.PhotoViewToolbarBinding;

import app.config.Constants;

import dagger.hilt.android.AndroidEntryPoint;

import in.quaralix.prep.R;

@AndroidEntryPoint
public class FullScreenImageActivity extends BaseActivity implements ValueProvider {

    // Hilt's activity wiring (as the generated base class would add it): the view model comes from
    // the activity's component.
    private volatile ActivityComponentManager componentManager;

    @Override
    public synchronized Object generatedComponent() {
        // Synchronized lazy creation, so concurrent callers share one component manager, built on
        // the first request.
        if (componentManager == null) componentManager = new ActivityComponentManager(this);
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory in Hilt's, so view models requested by this activity,
        // DiscussViewModel included, can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public PhotoViewToolbarBinding createBinding() {
        return PhotoViewToolbarBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void setupObservers() {
        ((PhotoViewToolbarBinding) getBinding()).toolbar.setNavigationIcon(R.drawable.ic_arrowback_toolbar);
        ((PhotoViewToolbarBinding) getBinding()).toolbar.setTitle(" ");
        setSupportActionBar(((PhotoViewToolbarBinding) getBinding()).toolbar);
        enableHomeButton();

        ((PhotoViewToolbarBinding) getBinding()).toolbar.setNavigationOnClickListener(v -> finish());

        // Any failure while styling the status bar is swallowed, so the image is still loaded
        // below.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } catch (Exception ignored) {
        }

        // Without an "image" extra nothing is loaded and the photo view stays empty.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("image")) {

            SharedPreferences sharedPreferences = Constants.getAppRef(FullScreenImageActivity.this);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // A missing "nightmode" key reads as false, so the day placeholder is the default.
            boolean nightmode = sharedPreferences.getBoolean("nightmode", false);
            if (!nightmode)
                Glide.with(this).load(getIntent().getExtras().getString("image")).placeholder(R.drawable.placeholder).into(((PhotoViewToolbarBinding) getBinding()).photoView);
            else
                Glide.with(this).load(getIntent().getExtras().getString("image")).placeholder(R.drawable.placeholder_night).into(((PhotoViewToolbarBinding) getBinding()).photoView);
        }
    }

    @Override
    public void setupListeners() {

    }
}
