package app.config;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import in.quaralix.prep.App;
import session.SessionBackend;
import session.SessionHolder;
import session.StartupState;

/**
 * Lifecycle callbacks that pass launch extras and deep-link data to the session backend, pause and
 * resume the session holder, and report a screen name on each resume.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Read before the first SessionHolder.of call in this method, so it holds the count from
        // before this activity's own lookup.
        int instance = SessionHolder.instanceCount;
        // Set before the try blocks, so it is recorded even when the session calls below throw.
        StartupState.started = true;

        // Extras and deep link sit in separate try blocks, so a failure delivering the extras
        // still lets the deep link through.
        try {
            SessionHolder tracker = SessionHolder.of(App.appContext);

            //noinspection ConstantConditions
            Bundle ex = activity.getIntent().getExtras();
            ((SessionBackend) tracker.wrapper.session).setExtras(ex);
        } catch (Throwable e){}

        try {
            // Null when the launching intent carries no data; it is passed to handleDeepLink as
            // is, with false as the first argument.
            Uri url = activity.getIntent().getData();
            SessionHolder tracker = SessionHolder.of(App.appContext);
            ((SessionBackend) tracker.wrapper.session).handleDeepLink(false, url);
        } catch (Throwable e){}

    }



    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle meta) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity){
        // Errors are swallowed, because a tracking failure must not crash the activity while it
        // pauses.
        try {
            // Called before the static pause, which presumably relies on the holder existing; the
            // returned value is not used.
            SessionHolder.of(App.appContext);
            SessionHolder.pause();

        }catch (Throwable e){}
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Only a NullPointerException is caught here; any other exception from the page-name
        // lookup or the App cast reaches the framework.
        try{
            // getPageName matches on lower-case fragments, so the class name is lower-cased first.
            String name=activity.getLocalClassName().toLowerCase();
            String screenName= getPageName(activity, name);
            ((App)activity.getApplicationContext()).onScreenChanged(screenName);
        } catch (NullPointerException ignored) {

        }
        // Runs after the screen report and in its own try, so a failed report never skips the
        // session resume.
        try {
            SessionHolder.of(App.appContext);
            SessionHolder.resume(activity);
        }catch (Throwable e){}
    }


    /**
     * Maps a lower-cased activity class name to the screen name reported for it;
     * null for screens that are not reported.
     */
    public static String getPageName(Activity activity, String name){


        // Fallback name without the "ui." prefix, e.g. "ui.foo.baractivity" becomes
        // "foo.baractivity"; used for unmatched feed pages and when a lookup throws.
        String screenName = name.replace("ui.", "");

        // Branches test with contains and the first match wins, so a short fragment placed earlier
        // can shadow a longer name later in the chain.
        try {
            // Returning null means this screen is not reported.
            if (name.contains("homeactivity"))
                return null;
            else if (name.contains("testsolutionactivity")) {
                // A missing extras bundle throws a NullPointerException here, which the outer
                // catch turns into screenName.
                if (activity.getIntent().getExtras().containsKey("from_liveclass"))
                    return "Edge-" + "Tests-Solution Page-" + activity.getIntent().getExtras().getString("url");
                else
                    return "Tests-Solution Page-" + activity.getIntent().getExtras().getString("url");

            } else if(name.contains("testupgradeactivity")){
                return null;
            }
            else if (name.contains("youtubechannellistactivity")) return null;
            else if (name.contains("basiclearnactivity")) return null;
            else if (name.contains("mockframeactivity"))
                return null;
            else if (name.contains("lessonwebviewactivity")) return "Lessons-" + "WebViewActivity-" + activity.getIntent().getExtras().getString("url");
            else if (name.contains("feeddetailviewactivity"))
                return "Feed-" + activity.getIntent().getExtras().getString("toolbar title") + " Page";
            else if (name.contains("feedwebview")) {
                // Feed web views have their own fallback: any failure here reports
                // "Feed-Detailview", not screenName.
                try {
                    // "title" is required for the detailed name; "feedtitle" only adds a suffix,
                    // e.g. title "A" with feedtitle "B" gives "Feed-DetailView-A-B".
                    if (activity.getIntent().getExtras().containsKey("title")) {
                        String suffix = "";
                        if (activity.getIntent().getExtras().containsKey("feedtitle")) {
                            suffix = "-" + activity.getIntent().getExtras().getString("feedtitle");
                        }
                        return "Feed-" + "DetailView-" + activity.getIntent().getExtras().getString("title") + suffix;

                    }
                    // Without a "title" extra, the stripped class name is reported unchanged.
                    return screenName;

                } catch (Exception e) {
                    return "Feed-Detailview";

                }

            } else if (name.contains("ebooksdownloadpage"))
                return "EbooksDownloadPage";
            else if (name.contains("impartuswebviewactivity"))
                return "ImpartusStreaming";
            else if (name.contains("zoneactivity"))
                return "ZonePage" + " - " + activity.getIntent().getExtras().getString("com.feed.titles");

            else if (name.contains("summeryactivity")) {
                return null;
            } else if (name.contains("solutionappfilteractivity")) return "Tests-Solution Filter Page";
            else if (name.contains("liveclassseeallactivity"))
                return "Edge-" + "See_All_Page-" + activity.getIntent().getStringExtra("header");
            else if (name.contains("liveallsessionsactivity"))
                return null;
            else if (name.contains("discusscustomcategoryactivity"))
                return "Edge-" + "Discuss_Page-" + activity.getIntent().getExtras().getString("_EXTRA_CATEGORY_ID");

            else if (name.contains("discussauthorpostsactivity")) {
                if (activity.getIntent().getExtras().containsKey("_EXTRA_AUTHOR_ID"))
                    return "Discuss-" + "AuthorPage-" + activity.getIntent().getExtras().getString("_EXTRA_AUTHOR_ID");
                else
                    return "Discuss-" + "AuthorPage";
            } else if (name.contains("gkmoduleactivity")) {
                // The null check comes before equalsIgnoreCase, so a stored null "comingFrom"
                // falls through to the CurrentAffairs name and does not throw.
                if (activity.getIntent().getExtras().containsKey("comingFrom") && activity.getIntent().getExtras().getString("comingFrom") != null && activity.getIntent().getExtras().getString("comingFrom").equalsIgnoreCase("wordQuiz"))
                    return "GK-" + "FlashCard-" + "Test-" + activity.getIntent().getExtras().getString("date");
                else
                    return "GK-" + "CurrentAffairsPage-" + "Test-" + activity.getIntent().getExtras().getString("date");
            }

            else if (name.contains("gksolutionactivity")) {
                if (activity.getIntent().getExtras().containsKey("comingFrom") && activity.getIntent().getExtras().getString("comingFrom") != null && activity.getIntent().getExtras().getString("comingFrom").equalsIgnoreCase("wordQuiz"))
                    return "GK-" + "FlashCard-" + "Test-Solution Page-" + activity.getIntent().getExtras().getString("date");
                return "GK-" + "CurrentAffairsPage-" + "Test-Solution Page-" + activity.getIntent().getExtras().getString("date");
            }
            else if (name.contains("discussinappnotificationactivity"))
                return "Discuss-NotificationPage";
            else if (name.contains("livetodayclasslistactivity"))
                return "Edge-" + "Calendar Page-" + activity.getIntent().getExtras().getString("url");
            else if (name.contains("videoactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass"))
                    return "Edge-VideosView Page-" + activity.getIntent().getExtras().getString("url");
                else
                    return "Lessons-VideosView Page-" + activity.getIntent().getExtras().getString("url");
            } else if (name.contains("mocktestsectionlistactivity"))
                return "Tests-Mocks-Category Page";
            else if (name.contains("testmoduleactivity"))
                return "Tests-" + "Exam Page-" + activity.getIntent().getExtras().getString("url");
            else if (name.contains("basicassertdataactivity")) {
                // A missing "type" extra makes equals throw, so the outer catch reports
                // screenName.
                if (activity.getIntent().getExtras().getString("type").equals("tips"))
                    return "Lessons-" + "Tips & Trick Page";
                else
                    return "Lessons-" + "Word List Page";
            } else if (name.contains("gkframeactivity")) {
                if (activity.getIntent().getExtras().containsKey("word_cloud_click_url"))
                    return "GK-" + "WordCloudPage-" + activity.getIntent().getExtras().getString("word_cloud_click_url");
                else return "GK-CurrentAffairsPage";
            }
            else if (name.contains("wordcloudactivity"))
                return "GK-" + "WordCloudPage";
            else if (name.contains("testappfilteractivity"))
                return "Tests-" + "Exam Filter Page";
            else if (name.contains("discussviewpermapostbyauthor")) {
                // hasExtra is null-safe on the intent's extras, unlike the getExtras().containsKey
                // checks elsewhere.
                if (activity.getIntent().hasExtra("_EXTRA_POST_ID"))
                    return "Discuss-" + "ViewPost-" + activity.getIntent().getExtras().getString("_EXTRA_POST_ID");
                else
                    return "Discuss-" + "ViewPost";
            } else if (name.contains("discusscommentactivity"))
                return "Discuss-" + "Comment Page-" + activity.getIntent().getExtras().getString("_EXTRA_POST_ID");
            else if (name.contains("discusspermalinkactivity")) {
                // Only this check guards against a null intent or extras; the else-if below still
                // dereferences the extras.
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("is_qod"))
                    return "Discuss-QOD";
                else if (activity.getIntent().getExtras().containsKey("permaid"))
                    return "Discuss-" + "Permalink Page-" + activity.getIntent().getExtras().getString("permaid");
                else
                    return "Discuss-" + "Permalink Page";
            } else if (name.contains("podcastlistactivity"))
                return "PodCastList";
            else if (name.contains("flashcardsactivity"))
                return "FlashCard Page";
            else if (name.contains("createpostbase"))
                return "Discuss-" + "Create Post Page";
            else if (name.contains("discussleaderboardactivity"))
                return "Discuss-" + "LeaderBoard Page";
            else if (name.contains("normalwebviewactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass"))
                    return "Edge-NormalWebViewActivity " + activity.getIntent().getStringExtra("web_url");
                else
                    return "NormalWebViewActivity " + activity.getIntent().getStringExtra("web_url");
            } else if (name.contains("youtubevideolistactivity")) {
                if (activity.getIntent().getExtras().containsKey("from_liveclass"))
                    return "Edge-YoutubePlayer-" + "course_id-" + activity.getIntent().getExtras().getString("course_id");
                else
                    return "YoutubePlayerView";
            }
            else if(name.contains("gkquizloaderactivity")){
                return  null;
            }
            else if(name.contains("testsectionactivity")){
                return null;
            }
            else return "Other-" + screenName;


        } catch (Exception e) {

            // Any lookup failure, such as missing extras, still reports the stripped class name,
            // never null.
            return screenName;
        }

    }


}
