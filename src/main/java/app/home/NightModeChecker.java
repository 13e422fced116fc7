/*
 * Coroutine lambda run on an OrientationChecker event that can switch the HomeActivity into night
 * mode. It acts only when the activity currently shows day mode and the saved preference asks for
 * night mode; then it records the current pager page, sets night mode app-wide and recreates the
 * activity. The event is cast but not read. Any exception in the check is caught and printed, so a
 * failure leaves the activity unchanged.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import in.quaralix.prep.data.eventbus.OrientationChecker;
import in.quaralix.prep.ui.component.home.HomeActivity;

import app.binding.ActivityHomeBinding;

import app.config.Constants;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class NightModeChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final HomeActivity activity;

    public NightModeChecker(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NightModeChecker nightModeChecker = new NightModeChecker(activity, continuation);
        nightModeChecker.event = obj;
        return nightModeChecker;
    }

    @Override
    public final Object invoke(Object orientationChecker, Object continuation) {
        return ((NightModeChecker) create(orientationChecker, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OrientationChecker orientationChecker = (OrientationChecker) this.event;
        try {
            // Masking uiMode with 48 keeps only the night bits of the configuration, and 16 is the
            // not-night value. The block therefore runs only while the activity is showing day
            // mode.
            if ((activity.getResources().getConfiguration().uiMode & 48) == 16) {
                String[] configValues = Constants.VALUES;
                // Reads the "nightmode" flag from the private "LoginPref" preferences; a flag that
                // was never saved counts as false.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    int i = HomeActivity.DEFAULT_TAB;
                    // The current ViewPager2 page is read into recreatedTab before recreate(),
                    // while the binding still holds the live pager.
                    activity.recreatedTab = ((ViewPager2) ((ActivityHomeBinding) activity.getBinding()).content.viewPager).getCurrentItem();
                    // Sets night mode for the whole app; recreate() then rebuilds this activity so
                    // the new mode is applied to it.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    activity.recreate();
                }
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
