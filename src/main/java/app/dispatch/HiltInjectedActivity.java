/*
 * Shares Hilt dependency-injection setup across many activity subclasses, each of which passes an
 * integer slot to the constructor, and every method switches on that slot. The constructor
 * registers one context-available listener, built around this activity cast to the concrete class
 * that matches the slot. onCreate then reads the saved-state holder from the activity's
 * ActivityComponentManager and stores view-model creation extras in it, and onDestroy clears that
 * holder. The manager is created lazily, once per instance, behind double-checked locking on
 * componentLock, and onCreate, provideValue and every other caller of getComponentManager share
 * it. The lifecycle order is constructor, onCreate, onDestroy; activityState is null before
 * onCreate and stays null when the application does not implement ValueProvider.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.activityinject.ActivityInjector;
import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.ui.injection.ContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;
import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;
import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;
import in.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;
import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;
import in.quaralix.prep.ui.component.feed.FeedWebView;
import in.quaralix.prep.ui.component.flashcards.FlashCardsActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.pdf.PDFReaderActivity;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity;
import in.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity;
import in.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;
import in.quaralix.prep.ui.component.summary.SummaryActivity;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;
import in.quaralix.prep.ui.component.viewall.ListGridExpandActivity;
import in.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity;
import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;
import supply.ValueProvider;

/**
 * Base activity shared by several screens
 * holds the dependency injection component manager and the view model creation extras
 */
public abstract class HiltInjectedActivity extends BaseActivity implements ValueProvider {

    /**
     * Holds the one ActivityComponentManager for this activity instance and stays null until
     * getComponentManager first runs. It is volatile so that a thread reading it outside the lock,
     * as the first check of every creation path does, sees either null or a fully constructed
     * manager, never one whose constructor has not finished.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    /**
     * Monitor for the creation step in getComponentManager and in each per-slot helper. Every path
     * locks this same object, so two threads racing on the first call still end up with a single
     * manager. Being final, the lock object cannot change between a thread's null check and its
     * assignment.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Set once by the constructor and read by every switch below. The constructor names cases 1 to
     * 29, while the other switches name 0 to 28 and send everything else to default. Slot 29
     * therefore reaches the default branch in those methods, and slot 0 reaches the
     * PDFReaderActivity registration in the constructor.
     */
    public final int slotIndex;
    /**
     * Saved-state holder that onCreate fetches from the component manager. It stays null when the
     * application object does not implement ValueProvider, which is why onDestroy checks it before
     * clearing.
     */
    public SavedStateHandleHolder activityState;

    /**
     * Each subclass passes its own index, and the index must agree with the subclass's real type.
     * The matching case casts this to one concrete class, and a mismatch throws ClassCastException
     * while the activity is still being constructed. For example, index 2 casts to
     * DiscussCommentActivity, so an activity of any other type that passes 2 fails at
     * construction.
     */
    public HiltInjectedActivity(int index) {
        this.slotIndex = index;
        // the slot picks the concrete activity whose injection listener gets registered
        switch (index) {
            // Cases 1 to 11 build the ActivityInjector imported from app.activityinject. The
            // listener receives the activity already cast to its concrete type, plus a second int
            // fixed per case, which is passed on exactly as written. Each case returns at once, so
            // exactly one listener is added per instance.
            case 1:
                addOnContextAvailableListener(new ActivityInjector((CreatePostBase) this, 5));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityInjector((DiscussCommentActivity) this, 8));
                return;
            case 3:
                addOnContextAvailableListener(new ActivityInjector((DiscussInAppNotificationActivity) this, 10));
                return;
            case 4:
                addOnContextAvailableListener(new ActivityInjector((DiscussLeaderBoardActivity) this, 11));
                return;
            case 5:
                addOnContextAvailableListener(new ActivityInjector((SkvSummaryActivity) this, 15));
                return;
            case 6:
                addOnContextAvailableListener(new ActivityInjector((NativeVideoPlayerActivity) this, 18));
                return;
            case 7:
                addOnContextAvailableListener(new ActivityInjector((YoutubeChannelListActivity) this, 20));
                return;
            case 8:
                addOnContextAvailableListener(new ActivityInjector((SummaryActivity) this, 22));
                return;
            case 9:
                addOnContextAvailableListener(new ActivityInjector((EbookDownloadsActivity) this, 23));
                return;
            case 10:
                addOnContextAvailableListener(new ActivityInjector((GalteDorPlayerActivity) this, 24));
                return;
            case 11:
                addOnContextAvailableListener(new ActivityInjector((SolutionModuleActivity) this, 29));
                return;
            case 12:
                // Cases 12 to 27 build a different class with the same simple name,
                // app.injection.ActivityInjector. It is written with its full package because the
                // bare name already refers to the imported app.activityinject class. The package
                // alone decides which of the two classes is built, so a new case has to name the
                // package of the listener it means.
                addOnContextAvailableListener(new app.injection.ActivityInjector((EdgeLiveAllSessionsActivity) this, 3));
                return;
            case 13:
                addOnContextAvailableListener(new app.injection.ActivityInjector((EdgeLiveClassNewActivity) this, 4));
                return;
            case 14:
                addOnContextAvailableListener(new app.injection.ActivityInjector((EdgeLiveClassSeeAllActivity) this, 5));
                return;
            case 15:
                addOnContextAvailableListener(new app.injection.ActivityInjector((SpeedImprovementTestActivity) this, 7));
                return;
            case 16:
                addOnContextAvailableListener(new app.injection.ActivityInjector((TestLoaderActivity) this, 8));
                return;
            case 17:
                addOnContextAvailableListener(new app.injection.ActivityInjector((TestModuleActivity) this, 9));
                return;
            case 18:
                addOnContextAvailableListener(new app.injection.ActivityInjector((IvsPlayerActivity) this, 11));
                return;
            case 19:
                addOnContextAvailableListener(new app.injection.ActivityInjector((StageNativeActivity) this, 16));
                return;
            case 20:
                addOnContextAvailableListener(new app.injection.ActivityInjector((StageWebInterfaceActivity) this, 17));
                return;
            case 21:
                addOnContextAvailableListener(new app.injection.ActivityInjector((QuaveNorActivity) this, 19));
                return;
            case 22:
                addOnContextAvailableListener(new app.injection.ActivityInjector((FeedDetailViewActivity) this, 20));
                return;
            case 23:
                addOnContextAvailableListener(new app.injection.ActivityInjector((FeedWebView) this, 21));
                return;
            case 24:
                addOnContextAvailableListener(new app.injection.ActivityInjector((ListGridExpandActivity) this, 23));
                return;
            case 25:
                addOnContextAvailableListener(new app.injection.ActivityInjector((YoutubeStripSeeAllActivity) this, 24));
                return;
            case 26:
                addOnContextAvailableListener(new app.injection.ActivityInjector((PodCastListActivity) this, 25));
                return;
            case 27:
                addOnContextAvailableListener(new app.injection.ActivityInjector((FlashCardsActivity) this, 26));
                return;
            case 28:
                // Cases 28 and 29 register a ContextListener instead of an ActivityInjector, again
                // with the cast activity and a fixed int. On a ComponentActivity, listeners added
                // with addOnContextAvailableListener are dispatched from its onCreate. That means
                // they run inside the super.onCreate call at the start of this class's onCreate,
                // before the holder is read.
                addOnContextAvailableListener(new ContextListener((WordCloudActivity) this, 0));
                return;
            case 29:
                addOnContextAvailableListener(new ContextListener((HomeActivity) this, 5));
                return;
            // Any index not listed above lands here, including 0, negative values and anything
            // above 29, and it casts this to PDFReaderActivity. Example: a subclass passing 30 is
            // cast to PDFReaderActivity and throws ClassCastException at construction unless it
            // really is one.
            default:
                addOnContextAvailableListener(new ActivityInjector((PDFReaderActivity) this, 4));
                return;
        }
    }

    /**
     * Wraps the inherited factory in Hilt's activity factory, so view models that Hilt knows how
     * to build receive injected dependencies. Other view models go to the inherited factory passed
     * in as the delegate. The method is final, so subclasses cannot replace this wrapping.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every case, default included, makes the same call, so the returned factory does not
        // depend on slotIndex. A slot the switch does not name gets the same factory through
        // default.
        switch (slotIndex) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 7:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 8:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 9:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 10:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 11:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 12:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 13:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 14:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 15:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 16:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 17:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 18:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 19:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 20:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 21:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 22:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 23:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 24:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 25:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 26:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 27:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 28:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Prepares the view-model creation extras once the base activity has been created. The
     * application check gates the whole step: when the application does not implement
     * ValueProvider, activityState stays null and this method does not touch the component
     * manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (slotIndex) {
            case 0:
                // super.onCreate comes first. On a ComponentActivity it dispatches the
                // context-available listener that the constructor added, so that listener has run
                // before the holder is read below.
                super.onCreate(savedInstanceState);
                // The check is made on the application object rather than on this activity, which
                // always implements ValueProvider. Only when the application passes it is the
                // component manager fetched, and fetching it may create it on this call.
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    // Extras are stored only while the holder has neither handle nor extras; otherwise
                    // creationExtras keeps whatever it held before.
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                // Returning here stops the case from falling into the next one, which would call
                // super.onCreate a second time for the same activity.
                return;
            // Cases 1 through 28 and default repeat the case 0 sequence step for step. That
            // sequence is super.onCreate, the application check, fetching the holder, and storing
            // extras only when the holder reports itself invalid.
            case 1:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 2:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 3:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 4:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 5:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 6:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 7:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 8:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 9:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 10:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 11:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            // Slots 12 onward, which the constructor wires to the app.injection listener class,
            // follow the same sequence. Which listener class was registered makes no difference to
            // anything onCreate does.
            case 12:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 13:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 14:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 15:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 16:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 17:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 18:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 19:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 20:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 21:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 22:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 23:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 24:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 25:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 26:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            case 27:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            // Slot 28 is the last named case. Slot 29, which the constructor pairs with
            // HomeActivity, reaches the default branch below and runs the same steps.
            case 28:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
            // Reached by slot 29 and by any index outside 0 to 28. It creates the component
            // manager through the inline default path of getComponentManager rather than through a
            // per-slot helper.
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ValueProvider) {
                    // Initialize View Model Extras
                    activityState = getComponentManager().getSavedStateHandleHolder();
                    if (activityState.isInvalid()) {
                        activityState.setExtras(getDefaultViewModelCreationExtras());
                    }
                }
                return;
        }
    }

    /**
     * The base activity finishes its own teardown first, then the saved-state holder is cleared if
     * onCreate stored one. Nothing here resets cachedComponentManager, so the manager object lives
     * as long as this activity instance does.
     */
    @Override
    public void onDestroy() {
        // Each case, default included, runs the same two steps. The slot only decides which branch
        // is taken, not what happens in it.
        switch (slotIndex) {
            case 0:
                super.onDestroy();
                // The check covers an activity whose application does not implement ValueProvider,
                // where onCreate never assigned the holder. Calling clear on that null field would
                // throw NullPointerException during teardown.
                if (activityState != null) {
                    // clear releases the holder's stored state at destruction. The activityState
                    // field itself keeps pointing at the holder afterwards.
                    activityState.clear();
                }
                // The return stops the case from falling through into the next case's
                // super.onDestroy call.
                return;
            case 1:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 2:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 3:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 4:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 5:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 6:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 7:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 8:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 9:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 10:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 11:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            // Slots 12 to 27 tear down exactly as the earlier slots do, whichever listener package
            // the constructor chose for them.
            case 12:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 13:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 14:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 15:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 16:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 17:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 18:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 19:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 20:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 21:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 22:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 23:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 24:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 25:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 26:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 27:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            case 28:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
            // Slot 29 and any index outside 0 to 28 arrive here and get the same teardown as the
            // named cases.
            default:
                super.onDestroy();
                if (activityState != null) {
                    activityState.clear();
                }
                return;
        }
    }

    /**
     * Returns the component held by this activity's ActivityComponentManager, and creates the
     * manager through getComponentManager if no earlier call has. Declared final so subclasses
     * cannot change what this method returns.
     */
    @Override
    public final Object provideValue() {
        // All branches make the same call, so the returned value does not vary with slotIndex.
        switch (slotIndex) {
            case 0:
                // Hilt's ActivityComponentManager builds its component on the first
                // generatedComponent call and returns that same instance on later calls. Repeated
                // calls to provideValue therefore hand back one component per activity.
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            case 5:
                return getComponentManager().generatedComponent();
            case 6:
                return getComponentManager().generatedComponent();
            case 7:
                return getComponentManager().generatedComponent();
            case 8:
                return getComponentManager().generatedComponent();
            case 9:
                return getComponentManager().generatedComponent();
            case 10:
                return getComponentManager().generatedComponent();
            case 11:
                return getComponentManager().generatedComponent();
            case 12:
                return getComponentManager().generatedComponent();
            case 13:
                return getComponentManager().generatedComponent();
            case 14:
                return getComponentManager().generatedComponent();
            case 15:
                return getComponentManager().generatedComponent();
            case 16:
                return getComponentManager().generatedComponent();
            case 17:
                return getComponentManager().generatedComponent();
            case 18:
                return getComponentManager().generatedComponent();
            case 19:
                return getComponentManager().generatedComponent();
            case 20:
                return getComponentManager().generatedComponent();
            case 21:
                return getComponentManager().generatedComponent();
            case 22:
                return getComponentManager().generatedComponent();
            case 23:
                return getComponentManager().generatedComponent();
            case 24:
                return getComponentManager().generatedComponent();
            case 25:
                return getComponentManager().generatedComponent();
            case 26:
                return getComponentManager().generatedComponent();
            case 27:
                return getComponentManager().generatedComponent();
            case 28:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Returns the single ActivityComponentManager for this instance and creates it on first call.
     * Every case either runs the inline default path or delegates to a per-slot helper, and all of
     * them read and write the same cachedComponentManager under the same componentLock. The branch
     * taken therefore makes no difference to the object returned, and one activity always gets one
     * manager.
     */
    public final ActivityComponentManager getComponentManager() {
        // Example: a slot 7 activity reaches this method from onCreate while the field is null, so
        // getComponentManagerSlot7 creates the manager. A later provideValue call on the same
        // activity goes through the same case, finds the field set and returns that same object
        // without taking the lock.
        switch (slotIndex) {
            case 0:
                return getComponentManagerSlot0();
            case 1:
                return getComponentManagerSlot1();
            case 2:
                return getComponentManagerSlot2();
            case 3:
                return getComponentManagerSlot3();
            case 4:
                return getComponentManagerSlot4();
            case 5:
                return getComponentManagerSlot5();
            case 6:
                return getComponentManagerSlot6();
            case 7:
                return getComponentManagerSlot7();
            case 8:
                return getComponentManagerSlot8();
            case 9:
                return getComponentManagerSlot9();
            case 10:
                return getComponentManagerSlot10();
            case 11:
                return getComponentManagerSlot11();
            case 12:
                return getComponentManagerSlot12();
            case 13:
                return getComponentManagerSlot13();
            case 14:
                return getComponentManagerSlot14();
            case 15:
                return getComponentManagerSlot15();
            case 16:
                return getComponentManagerSlot16();
            case 17:
                return getComponentManagerSlot17();
            case 18:
                return getComponentManagerSlot18();
            case 19:
                return getComponentManagerSlot19();
            case 20:
                return getComponentManagerSlot20();
            case 21:
                return getComponentManagerSlot21();
            case 22:
                return getComponentManagerSlot22();
            case 23:
                return getComponentManagerSlot23();
            case 24:
                return getComponentManagerSlot24();
            case 25:
                return getComponentManagerSlot25();
            case 26:
                return getComponentManagerSlot26();
            case 27:
                return getComponentManagerSlot27();
            case 28:
                return getComponentManagerSlot28();
            default:
                // The default branch does the double-checked creation inline instead of through a
                // helper. It serves slot 29 and any index outside 0 to 28, so a HomeActivity gets
                // its manager here.
                if (cachedComponentManager == null) {
                    // The lock is taken only when the first read sees null. Once the manager
                    // exists, every later call returns it without synchronizing.
                    synchronized (componentLock) {
                        // This second check is needed because another thread may have created the
                        // manager while this one waited for the lock. Without it, both threads
                        // would construct a manager, and the second assignment would replace the
                        // one the first thread may already be using.
                        if (cachedComponentManager == null) {
                            // The manager is given this activity to build the activity's component
                            // from. The constructor runs at most once per instance, because the
                            // inner check and the assignment sit inside one lock on one shared
                            // field.
                            cachedComponentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                // The volatile field is read after the if, so it holds the manager whether this
                // call created it or found it already set.
                return cachedComponentManager;
        }
    }

    /**
     * Creates the manager lazily for slot 0 using double-checked locking on componentLock. The
     * outer read lets every call after the first skip the lock entirely.
     */
    private ActivityComponentManager getComponentManagerSlot0() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Same steps as the slot 0 helper, writing the same shared field. A manager created here is
     * the one every other path in this activity returns.
     */
    private ActivityComponentManager getComponentManagerSlot1() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Trace of two threads making the first call: both read null and thread A takes the lock and
     * assigns. Thread B then gets the lock, finds the field set at the inner check and skips
     * construction, so both return A's manager.
     */
    private ActivityComponentManager getComponentManagerSlot2() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Because the field is volatile, this unlocked first read cannot see a manager whose
     * constructor is still running on another thread.
     */
    private ActivityComponentManager getComponentManagerSlot3() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot4() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot5() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * The assignment sits inside the lock. If the ActivityComponentManager constructor throws, the
     * field stays null, the lock is released as the exception leaves the synchronized block, and
     * the next call tries again.
     */
    private ActivityComponentManager getComponentManagerSlot6() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot7() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot8() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot9() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Slot 10 maps to GalteDorPlayerActivity in the constructor. Its manager is created with the
     * same shared-field pattern as every other slot.
     */
    private ActivityComponentManager getComponentManagerSlot10() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot11() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot12() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot13() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Slot 14, an EdgeLiveClassSeeAllActivity under the constructor's mapping, reaches this
     * helper. Its listener comes from app.injection, which has no effect on how the manager is
     * created.
     */
    private ActivityComponentManager getComponentManagerSlot14() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot15() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot16() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot17() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot18() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Slot 19 maps to StageNativeActivity. As in every helper, once the field is non-null this
     * method is a single volatile read and a return.
     */
    private ActivityComponentManager getComponentManagerSlot19() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot20() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot21() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot22() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot23() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Slot 24 maps to ListGridExpandActivity. The helper keeps the same invariant as the others:
     * at most one manager per activity instance, never replaced once set.
     */
    private ActivityComponentManager getComponentManagerSlot24() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot25() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot26() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    private ActivityComponentManager getComponentManagerSlot27() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * This is the last per-slot helper. Slot 28 maps to WordCloudActivity, whose constructor
     * branch registers a ContextListener rather than an ActivityInjector, yet its manager is
     * created the same way as every other slot's.
     */
    private ActivityComponentManager getComponentManagerSlot28() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }
}
