/*
 * Performs one-time setup for a single activity once its context is available. The constructor
 * fixes which activity and which branch. Each onContextAvailable call casts target to the activity
 * class for that branch and, unless that activity's injected flag is already set, sets it and asks
 * the activity for its component. Because the flag lives on the activity, the guard holds per
 * activity instance no matter how many listeners or calls reach it. Indices 0 to 28 each pick one
 * activity type, every other value falls to the QR scanner branch, and no branch keeps the fetched
 * component.
 */
package app.injection;

import app.base.BaseActivity;
import app.callbacks.TestLoaderComponent;
import app.callbacks.TestModuleComponent;
import app.edge.CommunityAttachmentComponent;
import app.edge.Callback;
import app.edge.EdgeLiveAllSessionsComponent;
import app.edge.EdgeLiveTodayClassListComponent;
import app.edge.Marker;
import app.quavenor.steps.QuaveNorComponent;
import app.feed.FeedDetailViewComponent;
import app.feed.FeedWebViewComponent;
import app.files.EbooksOfflineDownloadsComponent;
import app.flashcards.FlashCardsComponent;
import app.news.NewsComponent;
import app.galroro.SpeedImprovementTestComponent;
import app.podcast.PodCastListComponent;
import app.qrscan.handlers.QRScannerComponent;
import app.rating.RatingComponent;
import app.resource.observers.IvsPlayerComponent;
import app.ebooks.DownloadEbooksComponent;
import app.ui.edgeintermediate.EdgeIntermediateComponent;
import app.ui.videocall.StageNativeComponent;
import app.ui.videocall.StageWebInterfaceComponent;
import app.viewall.ListGridExpandComponent;
import app.viewall.YoutubeStripSeeAllComponent;
import app.webview.NormalWebViewComponent;
import app.webview.WebComponent;
import articleslist.ArticleListComponent;
import zenranix.handlers.ZenraNixSolutionComponent;
import ui.testupgrade.TestUpgradeComponent;

import in.quaralix.prep.skholar.ui.component.articles.ArticlesActivity;
import in.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity;
import in.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks;
import in.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity;
import in.quaralix.prep.skholar.ui.component.news.NewsActivity;
import in.quaralix.prep.ui.component.QRScanner.QRScannerActivity;
import in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity;
import in.quaralix.prep.ui.component.edge.CommunityAttachmentActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;
import in.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;
import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;
import in.quaralix.prep.ui.component.feed.FeedWebView;
import in.quaralix.prep.ui.component.flashcards.FlashCardsActivity;
import in.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity;
import in.quaralix.prep.ui.component.playstorerating.RatingActivity;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;
import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;
import in.quaralix.prep.ui.component.viewall.ListGridExpandActivity;
import in.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity;
import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;
import in.quaralix.prep.ui.component.webview.WebActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener shared by several activities; {@code caseIndex} selects
 * which activity {@code target} is. On the first call it marks the activity as injected
 * and fetches the activity's component.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Must match the concrete class of target for the branch it selects, e.g. 1 with an
     * EbooksOfflineDownloadsActivity; a mismatch throws ClassCastException at the branch's first
     * cast, before the flag is read.
     */
    public final int caseIndex;

    /**
     * Declared as BaseActivity so one listener type serves all branches; each branch narrows it
     * with its own cast.
     */
    public final BaseActivity target;

    /**
     * Arguments come as target then index; nothing here checks that the two agree, so a wrong
     * pairing only shows up as a ClassCastException when the context becomes available.
     */
    public ActivityInjector(BaseActivity target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Each branch follows the same order: cast target, test injected, set it to true, then call
     * provideValue and cast its result to that branch's type. The flag is set before provideValue
     * runs, so if that call or the cast throws, the flag stays true and a later call skips the
     * fetch.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is never read; only caseIndex decides the branch, and every branch
        // ends in return so none falls through to the next.
        switch (caseIndex) {
            // Index 0: ArticlesActivity with ArticlesComponent; a second call on the same activity
            // sees injected true and returns without fetching again.
            case 0: {
                ArticlesActivity target = (ArticlesActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ArticlesComponent articlesComponent = (ArticlesComponent) target.provideValue();
                    // getClass is called only so that a null result from provideValue throws
                    // NullPointerException; it has no other effect, and the same holds for the
                    // matching call in every branch.
                    articlesComponent.getClass();
                }
                return;
            }
            // Index 1: EbooksOfflineDownloadsActivity, whose provided value must be an
            // EbooksOfflineDownloadsComponent.
            case 1: {
                EbooksOfflineDownloadsActivity target = (EbooksOfflineDownloadsActivity) this.target;
                // For example, a first call on a new EbooksOfflineDownloadsActivity finds injected
                // false, sets it and fetches; any later call returns at once.
                if (!target.injected) {
                    target.injected = true;
                    EbooksOfflineDownloadsComponent ebooksOfflineDownloadsComponent = (EbooksOfflineDownloadsComponent) target.provideValue();
                    ebooksOfflineDownloadsComponent.getClass();
                }
                return;
            }
            // Index 2: CommunityAttachmentActivity with CommunityAttachmentComponent.
            case 2: {
                CommunityAttachmentActivity target = (CommunityAttachmentActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    CommunityAttachmentComponent communityAttachmentComponent = (CommunityAttachmentComponent) target.provideValue();
                    communityAttachmentComponent.getClass();
                }
                return;
            }
            // Index 3: EdgeLiveAllSessionsActivity with EdgeLiveAllSessionsComponent.
            case 3: {
                EdgeLiveAllSessionsActivity target = (EdgeLiveAllSessionsActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    EdgeLiveAllSessionsComponent edgeLiveAllSessionsComponent = (EdgeLiveAllSessionsComponent) target.provideValue();
                    edgeLiveAllSessionsComponent.getClass();
                }
                return;
            }
            // Index 4: EdgeLiveClassNewActivity, whose provided value is cast to Callback rather
            // than to a type named after the activity, so provideValue there must return a
            // Callback.
            case 4: {
                EdgeLiveClassNewActivity target = (EdgeLiveClassNewActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    Callback callback = (Callback) target.provideValue();
                    callback.getClass();
                }
                return;
            }
            // Index 5: EdgeLiveClassSeeAllActivity, whose provided value must likewise be a
            // Marker.
            case 5: {
                EdgeLiveClassSeeAllActivity target = (EdgeLiveClassSeeAllActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    Marker marker = (Marker) target.provideValue();
                    marker.getClass();
                }
                return;
            }
            // Index 6: EdgeLiveTodayClassListActivity with EdgeLiveTodayClassListComponent.
            case 6: {
                EdgeLiveTodayClassListActivity target = (EdgeLiveTodayClassListActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    EdgeLiveTodayClassListComponent edgeLiveTodayClassListComponent = (EdgeLiveTodayClassListComponent) target.provideValue();
                    edgeLiveTodayClassListComponent.getClass();
                }
                return;
            }
            // Index 7: SpeedImprovementTestActivity with SpeedImprovementTestComponent.
            case 7: {
                SpeedImprovementTestActivity target = (SpeedImprovementTestActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    SpeedImprovementTestComponent speedImprovementTestComponent = (SpeedImprovementTestComponent) target.provideValue();
                    speedImprovementTestComponent.getClass();
                }
                return;
            }
            // Index 8: TestLoaderActivity with TestLoaderComponent.
            case 8: {
                TestLoaderActivity target = (TestLoaderActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    TestLoaderComponent testLoaderComponent = (TestLoaderComponent) target.provideValue();
                    testLoaderComponent.getClass();
                }
                return;
            }
            // Index 9: TestModuleActivity with TestModuleComponent; it is a separate activity from
            // index 8, with its own injected flag.
            case 9: {
                TestModuleActivity target = (TestModuleActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    TestModuleComponent testModuleComponent = (TestModuleComponent) target.provideValue();
                    testModuleComponent.getClass();
                }
                return;
            }
            // Index 10: ArticleListActivity with ArticleListComponent, distinct from the
            // ArticlesActivity of index 0.
            case 10: {
                ArticleListActivity target = (ArticleListActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ArticleListComponent articleListComponent = (ArticleListComponent) target.provideValue();
                    articleListComponent.getClass();
                }
                return;
            }
            // Index 11: IvsPlayerActivity with IvsPlayerComponent.
            case 11: {
                IvsPlayerActivity target = (IvsPlayerActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    IvsPlayerComponent ivsPlayerComponent = (IvsPlayerComponent) target.provideValue();
                    ivsPlayerComponent.getClass();
                }
                return;
            }
            // Index 12: DownloadEbooks, cast by that class name, with DownloadEbooksComponent.
            case 12: {
                DownloadEbooks target = (DownloadEbooks) this.target;
                if (!target.injected) {
                    target.injected = true;
                    DownloadEbooksComponent downloadEbooksComponent = (DownloadEbooksComponent) target.provideValue();
                    downloadEbooksComponent.getClass();
                }
                return;
            }
            // Index 13: TestUpgradeActivity with TestUpgradeComponent.
            case 13: {
                TestUpgradeActivity target = (TestUpgradeActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    TestUpgradeComponent testUpgradeComponent = (TestUpgradeComponent) target.provideValue();
                    testUpgradeComponent.getClass();
                }
                return;
            }
            // Index 14: ZenraNixSolutionActivity with ZenraNixSolutionComponent.
            case 14: {
                ZenraNixSolutionActivity target = (ZenraNixSolutionActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ZenraNixSolutionComponent zenraNixSolutionComponent = (ZenraNixSolutionComponent) target.provideValue();
                    zenraNixSolutionComponent.getClass();
                }
                return;
            }
            // Index 15: EdgeIntermediateActivity with EdgeIntermediateComponent.
            case 15: {
                EdgeIntermediateActivity target = (EdgeIntermediateActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    EdgeIntermediateComponent edgeIntermediateComponent = (EdgeIntermediateComponent) target.provideValue();
                    edgeIntermediateComponent.getClass();
                }
                return;
            }
            // Index 16: StageNativeActivity with StageNativeComponent.
            case 16: {
                StageNativeActivity target = (StageNativeActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    StageNativeComponent stageNativeComponent = (StageNativeComponent) target.provideValue();
                    stageNativeComponent.getClass();
                }
                return;
            }
            // Index 17: StageWebInterfaceActivity with StageWebInterfaceComponent.
            case 17: {
                StageWebInterfaceActivity target = (StageWebInterfaceActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    StageWebInterfaceComponent stageWebInterfaceComponent = (StageWebInterfaceComponent) target.provideValue();
                    stageWebInterfaceComponent.getClass();
                }
                return;
            }
            // Index 18: NewsActivity with NewsComponent.
            case 18: {
                NewsActivity target = (NewsActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    NewsComponent newsComponent = (NewsComponent) target.provideValue();
                    newsComponent.getClass();
                }
                return;
            }
            // Index 19: QuaveNorActivity with QuaveNorComponent.
            case 19: {
                QuaveNorActivity target = (QuaveNorActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    QuaveNorComponent quaveNorComponent = (QuaveNorComponent) target.provideValue();
                    quaveNorComponent.getClass();
                }
                return;
            }
            // Index 20: FeedDetailViewActivity with FeedDetailViewComponent.
            case 20: {
                FeedDetailViewActivity target = (FeedDetailViewActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    FeedDetailViewComponent feedDetailViewComponent = (FeedDetailViewComponent) target.provideValue();
                    feedDetailViewComponent.getClass();
                }
                return;
            }
            // Index 21: FeedWebView, cast by that class name, with FeedWebViewComponent.
            case 21: {
                FeedWebView target = (FeedWebView) this.target;
                if (!target.injected) {
                    target.injected = true;
                    FeedWebViewComponent feedWebViewComponent = (FeedWebViewComponent) target.provideValue();
                    feedWebViewComponent.getClass();
                }
                return;
            }
            // Index 22: RatingActivity with RatingComponent.
            case 22: {
                RatingActivity target = (RatingActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    RatingComponent ratingComponent = (RatingComponent) target.provideValue();
                    ratingComponent.getClass();
                }
                return;
            }
            // Index 23: ListGridExpandActivity with ListGridExpandComponent.
            case 23: {
                ListGridExpandActivity target = (ListGridExpandActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    ListGridExpandComponent listGridExpandComponent = (ListGridExpandComponent) target.provideValue();
                    listGridExpandComponent.getClass();
                }
                return;
            }
            // Index 24: YoutubeStripSeeAllActivity with YoutubeStripSeeAllComponent.
            case 24: {
                YoutubeStripSeeAllActivity target = (YoutubeStripSeeAllActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    YoutubeStripSeeAllComponent youtubeStripSeeAllComponent = (YoutubeStripSeeAllComponent) target.provideValue();
                    youtubeStripSeeAllComponent.getClass();
                }
                return;
            }
            // Index 25: PodCastListActivity with PodCastListComponent.
            case 25: {
                PodCastListActivity target = (PodCastListActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    PodCastListComponent podCastListComponent = (PodCastListComponent) target.provideValue();
                    podCastListComponent.getClass();
                }
                return;
            }
            // Index 26: FlashCardsActivity with FlashCardsComponent.
            case 26: {
                FlashCardsActivity target = (FlashCardsActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    FlashCardsComponent flashCardsComponent = (FlashCardsComponent) target.provideValue();
                    flashCardsComponent.getClass();
                }
                return;
            }
            // Index 27: NormalWebViewActivity with NormalWebViewComponent.
            case 27: {
                NormalWebViewActivity target = (NormalWebViewActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    NormalWebViewComponent normalWebViewComponent = (NormalWebViewComponent) target.provideValue();
                    normalWebViewComponent.getClass();
                }
                return;
            }
            // Index 28: WebActivity with WebComponent; this is the highest index with its own
            // branch.
            case 28: {
                WebActivity target = (WebActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    WebComponent webComponent = (WebComponent) target.provideValue();
                    webComponent.getClass();
                }
                return;
            }
            // Catches every index other than 0 to 28, so 29, -1 or any other value expects a
            // QRScannerActivity and casts its provided value to QRScannerComponent; such an index
            // given with any other activity throws ClassCastException here.
            default: {
                QRScannerActivity target = (QRScannerActivity) this.target;
                if (!target.injected) {
                    target.injected = true;
                    QRScannerComponent qRScannerComponent = (QRScannerComponent) target.provideValue();
                    qRScannerComponent.getClass();
                }
                return;
            }
        }
    }
}
