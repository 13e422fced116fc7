/*
 * Runs the per-activity setup step chosen by an index fixed at construction, once the activity's
 * context becomes available. Indexes 0 to 28 each pair with one activity type and one component
 * type, and every other value, negative ones included, goes to the splash screen handler branch.
 * The index and the activity are matched only by whoever builds the listener, so a mismatch
 * surfaces as a ClassCastException when the callback fires rather than at construction. Branches
 * that keep an injected flag either fail their first cast before touching the flag or set it
 * before any later cast can throw, so a failed attempt is not retried on a later call.
 */
package app.ui.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import about.CommentCallback;

import addphone.AddPhoneComponent;

import analytics.AnalyticsComponent;
import analytics.SummaryAnalyticsActivity_GeneratedInjector;

import appupdate.PlayStoreUpdateComponent;
import appupdate.UpdateComponent;

import alvenix.AlveNixComponent;
import alvenix.WordListComponent;

import category.CategoryComponent;

import app.dispatch.HiltInjectedActivity;

import forgotpassword.ForgotPasswordComponent;

import app.home.HomeEvent;

import implicitintent.ImplicitIntentComponent;

import lesson.BaseFragment2;
import lesson.ChannelListHost;
import app.lesson.coroutine.LessonComponentMarker;

import login.LoginComponent;

import mentoring.MentoringComponent;

import preroll.PreRollComponent;

import projectinfo.ProjectInfoComponent;

import referral.ReferralComponent;

import search.SearchComponent;

import signup.SignUpComponent;

import tortera.TorteRaComponent;
import tortera.TorteRaCourseListComponent;

import slider.SliderComponent;

import splash.SplashComponent;

import app.ui2.BaseHiltActivity;
import zone.ZoneComponent;

import in.quaralix.prep.ui.component.about.AboutActivity;
import in.quaralix.prep.ui.component.addphone.AddPhoneActivity;
import in.quaralix.prep.ui.component.aimentoring.AIMentorActivity;
import in.quaralix.prep.ui.component.analytics.DummyReattentredirectorActivity;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.appupdate.PlayStoreUpdateActivity;
import in.quaralix.prep.ui.component.appupdate.UpdateActivity;
import in.quaralix.prep.ui.component.alvenix.AlveNixDataActivity;
import in.quaralix.prep.ui.component.alvenix.WordListDetailActivity;
import in.quaralix.prep.ui.component.category.CategoryActivity;
import in.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.implicitintent.ImplicitIntentHandlerActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;
import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;
import in.quaralix.prep.ui.component.login.LoginActivity;
import in.quaralix.prep.ui.component.preroll.PreRollActivity;
import in.quaralix.prep.ui.component.projectinfo.ProjectInfoActivity;
import in.quaralix.prep.ui.component.referral.ReferralActivity;
import in.quaralix.prep.ui.component.register.SignUpActivity;
import in.quaralix.prep.ui.component.search.SearchActivity;
import in.quaralix.prep.ui.component.tortera.TorteRaActivity;
import in.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity;
import in.quaralix.prep.ui.component.slider.SliderActivity;
import in.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity;
import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;
import in.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity;
import in.quaralix.prep.ui.component.zone.ZoneActivity;

/*
 * Runs one-time injection for each activity once its context is available;
 * the injection itself only requires a non-null component. Case 2 sets up the
 * AppCompat delegate instead.
 */
public final class ContextListener implements OnContextAvailableListener {
    /**
     * Chooses the branch of onContextAvailable; being final, one listener instance always runs the
     * same branch however often it is called.
     */
    public final int index;
    /**
     * Stored as AppCompatActivity and narrowed by each branch; the callback's context argument is
     * never read, so all work goes through this reference.
     */
    public final AppCompatActivity activity;

    /**
     * Takes any int without checks; for example an index of 29 or -1 is accepted here and later
     * selects the default branch.
     */
    public ContextListener(AppCompatActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Every case ends in return, so no case falls through to the next even though none uses
        // break.
        switch (this.index) {
            case 0:
                // Index 0 requires an activity that is both a HiltInjectedActivity and a
                // WordCloudActivity, and reads its component as a FrameTask.
                HiltInjectedActivity hiltInjectedActivity = (HiltInjectedActivity) this.activity;
                if (!hiltInjectedActivity.injected) {
                    // The flag goes true before provideValue and the casts, so if any of them
                    // throws, the check above makes every later call return at once.
                    hiltInjectedActivity.injected = true;
                    FrameTask frameTask = (FrameTask) hiltInjectedActivity.provideValue();
                    // Only checks the type: if the activity is some other HiltInjectedActivity
                    // this throws ClassCastException, after the flag is already set.
                    WordCloudActivity wordCloudActivity = (WordCloudActivity) hiltInjectedActivity;
                    // throw null raises a NullPointerException, so a missing component aborts the
                    // callback while leaving the activity marked as injected.
                    if (frameTask == null) {
                        throw null;
                    }
                    return;
                }
                // Already injected: returning here keeps repeated dispatches of the callback from
                // doing the work twice.
                return;
            case 1:
                // Index 1 casts straight to WordCloudDetailsActivity, so a wrong activity fails
                // before the flag is touched.
                WordCloudDetailsActivity wordCloudDetailsActivity = (WordCloudDetailsActivity) this.activity;
                if (!wordCloudDetailsActivity.injected) {
                    wordCloudDetailsActivity.injected = true;
                    // If provideValue returns an object of another type, this cast throws
                    // ClassCastException before the null check is reached.
                    WordCloudDetailsViewModel_HiltModules_KeyModule_ProvideFactory wordCloudDetailsFactory = (WordCloudDetailsViewModel_HiltModules_KeyModule_ProvideFactory) wordCloudDetailsActivity.provideValue();
                    if (wordCloudDetailsFactory == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 2:
                // Index 2 accepts any AppCompatActivity and has no injected flag, so each call of
                // this listener repeats the delegate setup.
                AppCompatActivity appCompatActivity = this.activity;
                // consumeRestoredStateForKey returns null when nothing was saved under the key, as
                // on a first launch, so the delegate's onCreate can receive a null Bundle.
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // Installs AppCompat's view factory on the activity's LayoutInflater; a factory
                // that is already set is left in place.
                delegate.installViewFactory();
                // Consumes the saved entry under this key so the registry does not keep handing
                // back stale state, and restores the delegate from it.
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            case 3:
                // Index 3 expects an AboutActivity and reads its component as a CommentCallback.
                AboutActivity aboutActivity = (AboutActivity) this.activity;
                if (!aboutActivity.injected) {
                    aboutActivity.injected = true;
                    CommentCallback commentCallback = (CommentCallback) aboutActivity.provideValue();
                    if (commentCallback == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 4:
                // Index 4 pairs ForgotPasswordActivity with ForgotPasswordComponent; the single
                // cast means a wrong activity fails before the flag changes.
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.activity;
                if (!forgotPasswordActivity.injected) {
                    forgotPasswordActivity.injected = true;
                    ForgotPasswordComponent forgotPasswordComponent = (ForgotPasswordComponent) forgotPasswordActivity.provideValue();
                    if (forgotPasswordComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 5:
                // Index 5 follows the index 0 pattern: a HiltInjectedActivity that must also be a
                // HomeActivity, with the component read as a HomeEvent.
                HiltInjectedActivity hiltInjectedActivity2 = (HiltInjectedActivity) this.activity;
                if (!hiltInjectedActivity2.injected) {
                    hiltInjectedActivity2.injected = true;
                    HomeEvent homeEvent = (HomeEvent) hiltInjectedActivity2.provideValue();
                    // Runs after provideValue, so a HiltInjectedActivity that is not a
                    // HomeActivity is already marked injected when this throws.
                    HomeActivity homeActivity = (HomeActivity) hiltInjectedActivity2;
                    if (homeEvent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 6:
                // Index 6 narrows to BaseHiltActivity first and to ZoneActivity only after the
                // component is fetched, so the activity type is checked late, as in index 5.
                BaseHiltActivity baseHiltActivity = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity.injected) {
                    baseHiltActivity.injected = true;
                    ZoneComponent zoneComponent = (ZoneComponent) baseHiltActivity.provideValue();
                    ZoneActivity zoneActivity = (ZoneActivity) baseHiltActivity;
                    if (zoneComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 7:
                // Index 7 expects an AddPhoneActivity and an AddPhoneComponent.
                AddPhoneActivity addPhoneActivity = (AddPhoneActivity) this.activity;
                if (!addPhoneActivity.injected) {
                    addPhoneActivity.injected = true;
                    AddPhoneComponent addPhoneComponent = (AddPhoneComponent) addPhoneActivity.provideValue();
                    if (addPhoneComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 8:
                // Index 8 is a BaseHiltActivity that must be a PreRollActivity; its component is a
                // PreRollComponent.
                BaseHiltActivity baseHiltActivity2 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity2.injected) {
                    baseHiltActivity2.injected = true;
                    PreRollComponent preRollComponent = (PreRollComponent) baseHiltActivity2.provideValue();
                    PreRollActivity preRollActivity = (PreRollActivity) baseHiltActivity2;
                    if (preRollComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 9:
                // Index 9 is a BaseHiltActivity that must be an AIMentorActivity, with a
                // MentoringComponent.
                BaseHiltActivity baseHiltActivity3 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity3.injected) {
                    baseHiltActivity3.injected = true;
                    MentoringComponent mentoringComponent = (MentoringComponent) baseHiltActivity3.provideValue();
                    AIMentorActivity aIMentorActivity = (AIMentorActivity) baseHiltActivity3;
                    if (mentoringComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 10:
                // Index 10 expects a ProjectInfoActivity and a ProjectInfoComponent.
                ProjectInfoActivity projectInfoActivity = (ProjectInfoActivity) this.activity;
                if (!projectInfoActivity.injected) {
                    projectInfoActivity.injected = true;
                    ProjectInfoComponent projectInfoComponent = (ProjectInfoComponent) projectInfoActivity.provideValue();
                    if (projectInfoComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 11:
                // Index 11 expects a ReferralActivity and a ReferralComponent.
                ReferralActivity referralActivity = (ReferralActivity) this.activity;
                if (!referralActivity.injected) {
                    referralActivity.injected = true;
                    ReferralComponent referralComponent = (ReferralComponent) referralActivity.provideValue();
                    if (referralComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 12:
                // Index 12 expects a DummyReattentredirectorActivity, whose component is an
                // AnalyticsComponent.
                DummyReattentredirectorActivity dummyReattentredirectorActivity = (DummyReattentredirectorActivity) this.activity;
                if (!dummyReattentredirectorActivity.injected) {
                    dummyReattentredirectorActivity.injected = true;
                    AnalyticsComponent analyticsComponent = (AnalyticsComponent) dummyReattentredirectorActivity.provideValue();
                    if (analyticsComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 13:
                // Index 13 is a BaseHiltActivity that must be a SummaryAnalyticsActivity; its
                // component is read as SummaryAnalyticsActivity_GeneratedInjector.
                BaseHiltActivity baseHiltActivity4 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity4.injected) {
                    baseHiltActivity4.injected = true;
                    SummaryAnalyticsActivity_GeneratedInjector injector = (SummaryAnalyticsActivity_GeneratedInjector) baseHiltActivity4.provideValue();
                    SummaryAnalyticsActivity summaryAnalyticsActivity = (SummaryAnalyticsActivity) baseHiltActivity4;
                    if (injector == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 14:
                // Index 14 expects a SignUpActivity and a SignUpComponent.
                SignUpActivity signUpActivity = (SignUpActivity) this.activity;
                if (!signUpActivity.injected) {
                    signUpActivity.injected = true;
                    SignUpComponent signUpComponent = (SignUpComponent) signUpActivity.provideValue();
                    if (signUpComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 15:
                // Index 15 is a BaseHiltActivity that must be a SearchActivity, with a
                // SearchComponent.
                BaseHiltActivity baseHiltActivity5 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity5.injected) {
                    baseHiltActivity5.injected = true;
                    SearchComponent searchComponent = (SearchComponent) baseHiltActivity5.provideValue();
                    SearchActivity searchActivity = (SearchActivity) baseHiltActivity5;
                    if (searchComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 16:
                // Index 16 expects a PlayStoreUpdateActivity and a PlayStoreUpdateComponent.
                PlayStoreUpdateActivity playStoreUpdateActivity = (PlayStoreUpdateActivity) this.activity;
                if (!playStoreUpdateActivity.injected) {
                    playStoreUpdateActivity.injected = true;
                    PlayStoreUpdateComponent playStoreUpdateComponent = (PlayStoreUpdateComponent) playStoreUpdateActivity.provideValue();
                    if (playStoreUpdateComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 17:
                // Index 17 expects an UpdateActivity and an UpdateComponent.
                UpdateActivity updateActivity = (UpdateActivity) this.activity;
                if (!updateActivity.injected) {
                    updateActivity.injected = true;
                    UpdateComponent updateComponent = (UpdateComponent) updateActivity.provideValue();
                    if (updateComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 18:
                // Index 18 requires a TorteRaActivity.
                TorteRaActivity torteRaActivity = (TorteRaActivity) this.activity;
                // The cast above runs before this check, so a wrong activity throws with its flag
                // untouched.
                if (!torteRaActivity.injected) {
                    torteRaActivity.injected = true;
                    TorteRaComponent torteRaComponent = (TorteRaComponent) torteRaActivity.provideValue();
                    if (torteRaComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 19:
                // Index 19 expects a BaseHiltActivity that is also a
                // TorteRaCourseListActivity.
                BaseHiltActivity baseHiltActivity6 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity6.injected) {
                    baseHiltActivity6.injected = true;
                    // The component is fetched before the TorteRaCourseListActivity cast below, so
                    // a type mismatch there is found only after the flag is set.
                    TorteRaCourseListComponent torteRaCourseListComponent = (TorteRaCourseListComponent) baseHiltActivity6.provideValue();
                    TorteRaCourseListActivity torteRaCourseListActivity = (TorteRaCourseListActivity) baseHiltActivity6;
                    if (torteRaCourseListComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 20:
                // Index 20 expects a BaseHiltActivity that is also a AlveNixDataActivity.
                BaseHiltActivity baseHiltActivity7 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity7.injected) {
                    baseHiltActivity7.injected = true;
                    AlveNixComponent alveNixComponent = (AlveNixComponent) baseHiltActivity7.provideValue();
                    // This cast runs before the null check, so when the activity has the wrong
                    // type a ClassCastException is thrown even if the component is null.
                    AlveNixDataActivity alveNixDataActivity = (AlveNixDataActivity) baseHiltActivity7;
                    if (alveNixComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 21:
                // Index 21 expects a WordListDetailActivity and a WordListComponent.
                WordListDetailActivity wordListDetailActivity = (WordListDetailActivity) this.activity;
                if (!wordListDetailActivity.injected) {
                    wordListDetailActivity.injected = true;
                    WordListComponent wordListComponent = (WordListComponent) wordListDetailActivity.provideValue();
                    if (wordListComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 22:
                // Index 22 expects an ImplicitIntentHandlerActivity and an
                // ImplicitIntentComponent.
                ImplicitIntentHandlerActivity implicitIntentHandlerActivity = (ImplicitIntentHandlerActivity) this.activity;
                if (!implicitIntentHandlerActivity.injected) {
                    implicitIntentHandlerActivity.injected = true;
                    ImplicitIntentComponent implicitIntentComponent = (ImplicitIntentComponent) implicitIntentHandlerActivity.provideValue();
                    if (implicitIntentComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 23:
                // Index 23 expects a LessonWebViewActivity; its component is read as a
                // LessonComponentMarker.
                LessonWebViewActivity lessonWebViewActivity = (LessonWebViewActivity) this.activity;
                if (!lessonWebViewActivity.injected) {
                    lessonWebViewActivity.injected = true;
                    LessonComponentMarker lessonComponentMarker = (LessonComponentMarker) lessonWebViewActivity.provideValue();
                    if (lessonComponentMarker == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 24:
                // Index 24 expects a NotesDownloadListActivity; its component is read as a
                // BaseFragment2.
                NotesDownloadListActivity notesDownloadListActivity = (NotesDownloadListActivity) this.activity;
                if (!notesDownloadListActivity.injected) {
                    notesDownloadListActivity.injected = true;
                    BaseFragment2 baseFragment2 = (BaseFragment2) notesDownloadListActivity.provideValue();
                    if (baseFragment2 == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 25:
                // Index 25 expects an OfflineWebViewLoaderActivity; its component is read as a
                // ChannelListHost.
                OfflineWebViewLoaderActivity offlineWebViewLoaderActivity = (OfflineWebViewLoaderActivity) this.activity;
                if (!offlineWebViewLoaderActivity.injected) {
                    offlineWebViewLoaderActivity.injected = true;
                    ChannelListHost channelListHost = (ChannelListHost) offlineWebViewLoaderActivity.provideValue();
                    if (channelListHost == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 26:
                // Index 26 expects a SliderActivity and a SliderComponent.
                SliderActivity sliderActivity = (SliderActivity) this.activity;
                if (!sliderActivity.injected) {
                    sliderActivity.injected = true;
                    SliderComponent sliderComponent = (SliderComponent) sliderActivity.provideValue();
                    if (sliderComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 27:
                // Index 27 is a BaseHiltActivity that must be a CategoryActivity, checked after
                // the flag is set, with a CategoryComponent.
                BaseHiltActivity baseHiltActivity8 = (BaseHiltActivity) this.activity;
                if (!baseHiltActivity8.injected) {
                    baseHiltActivity8.injected = true;
                    CategoryComponent categoryComponent = (CategoryComponent) baseHiltActivity8.provideValue();
                    CategoryActivity categoryActivity = (CategoryActivity) baseHiltActivity8;
                    if (categoryComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            case 28:
                // Index 28 expects a LoginActivity and a LoginComponent; it is the highest
                // explicit index.
                LoginActivity loginActivity = (LoginActivity) this.activity;
                if (!loginActivity.injected) {
                    loginActivity.injected = true;
                    LoginComponent loginComponent = (LoginComponent) loginActivity.provideValue();
                    if (loginComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
            default:
                // Any index not matched above, for example 29 or -1, lands here and must come with
                // a SplashScreenHandlerActivity and a SplashComponent.
                SplashScreenHandlerActivity splashScreenHandlerActivity = (SplashScreenHandlerActivity) this.activity;
                if (!splashScreenHandlerActivity.injected) {
                    splashScreenHandlerActivity.injected = true;
                    SplashComponent splashComponent = (SplashComponent) splashScreenHandlerActivity.provideValue();
                    if (splashComponent == null) {
                        throw null;
                    }
                    return;
                }
                return;
        }
    }
}
