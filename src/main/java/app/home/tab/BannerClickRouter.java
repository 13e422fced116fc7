/*
 * Coroutine body that handles one banner click from the home tab: it logs an analytics event, then
 * picks a destination from the banner's numeric type and either starts an activity, launches a
 * tab-switch task on the main dispatcher, or opens an entry from a list held by the shared data
 * handler. create makes a fresh instance holding the clicked banner, invoke runs it, and
 * invokeSuspend does the routing in one pass. A failure during routing is printed and the click is
 * dropped.
 */
package app.home.tab;

import regexutil.StringUtils;

import coroutinecore.MainDispatcher;
import coroutinecore.CoroutineLauncher;
import app.analytics.EventTracker;
import app.config.Constants;
import app.config.HomeNavigator;
import td.o_2;

import android.content.Intent;

import androidx.fragment.app.A_2;

import in.quaralix.prep.data.dto.home.HomeModel;
import in.quaralix.prep.data.eventbus.BannerInfo;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;
import in.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity;
import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;
import in.quaralix.prep.ui.component.flashcards.FlashCardsActivity;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;

import java.util.List;

public final
class BannerClickRouter extends zd.h_2 implements Gd.c_2 {
    /**
     * Set by create from the incoming argument and cast to BannerInfo when the body runs.
     */
    public Object bannerInfo;
    public final HomeTabFragment fragment;

    /**
     * Each instance serves one click; the fragment is shared by every instance built through
     * create.
     */
    public BannerClickRouter(HomeTabFragment homeTabFragment, xd.e_2 continuation) {
        super(2, continuation);
        this.fragment = homeTabFragment;
    }

    @Override
    public final xd.e_2 create(Object obj, xd.e_2 continuation) {
        // A new instance is built per call instead of reusing this one, so the banner stored for
        // one click is never overwritten by another.
        BannerClickRouter pageNavigator = new BannerClickRouter(this.fragment, continuation);
        pageNavigator.bannerInfo = obj;
        return pageNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
         // The banner travels to the body through the field set in create, not through the
         // argument handed to invokeSuspend.
         return ((BannerClickRouter) this.create(obj, (xd.e_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        yd.a_2 coroutineSingletons = yd.a_2.COROUTINE_SUSPENDED;
        I3.j_2.i0(data);
        // The cast sits outside the try, so an argument that is not a BannerInfo is not caught by
        // the handler below.
        BannerInfo bannerInfo = (BannerInfo) this.bannerInfo;
        HomeTabFragment homeTabFragment = this.fragment;
        homeTabFragment.getClass();
        try {
            // Logging is skipped when no tracker instance exists; the event name carries the
            // section, e.g. section Maths gives banner_click_Maths.
            if (EventTracker.holder.getInstance() != null) {
                EventTracker.logContentEvent(
                        homeTabFragment.L0(),
                        "banner_click",
                        "banner_click_" + bannerInfo.getSectionName(),
                        "basic_olive_events");
            }
            // Negative types open fixed screens or switch tabs; 3, 100, 200 and 300 open entries
            // from home model lists; 50 and 60 open a mock either from a list or from the banner
            // URL. Any other value, such as -1 or 0, does nothing beyond the log.
            int type = bannerInfo.getType();
            if (type == -11) {
                Intent intent = new Intent(homeTabFragment.N0(), FlashCardsActivity.class);
                intent.putExtra("name", bannerInfo.getTabName());
                homeTabFragment.L0().startActivity(intent);
            } else if (type == -10) {
                Intent intent = new Intent(homeTabFragment.N0(), YoutubeChannelListActivity.class);
                homeTabFragment.N0().startActivity(intent);
            } else if (type == -9) {
                // The URL field doubles as a title here: exactly E-Books opens the downloads
                // screen, any other value opens the feed detail screen, and both receive it as
                // toolbar title and feed title.
                if (bannerInfo.getUrl().equals("E-Books")) {
                    Intent intent = new Intent(homeTabFragment.N0(), EbookDownloadsActivity.class);
                    intent.putExtra("toolbar title", bannerInfo.getUrl());
                    intent.putExtra("com.feed.titles", bannerInfo.getUrl());
                    // The new-task flag is set on both feed routes and on the -7 and mock-frame
                    // routes, but not on -11, -10, -5 or -2.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeTabFragment.N0().startActivity(intent);
                } else {
                    Intent intent = new Intent(homeTabFragment.N0(), FeedDetailViewActivity.class);
                    intent.putExtra("toolbar title", bannerInfo.getUrl());
                    intent.putExtra("com.feed.titles", bannerInfo.getUrl());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeTabFragment.N0().startActivity(intent);
                }
            } else if (type == -8) {
                // -8 and -6 hand their work to separate tasks launched on the main dispatcher;
                // this body does nothing else for them.
                CoroutineLauncher.launch(MainDispatcher.INSTANCE, null, 0,
                        new SwitchTabTask(2, null), 3);
            } else if (type == -7) {
                // The list URL and title are fixed for this type; apart from its type, nothing
                // from the banner is used.
                Intent intent = new Intent(homeTabFragment.N0(), CurrentAffairsActivity.class)
                        .putExtra("com.from", "onesignal");
                String[] values = Constants.VALUES;
                homeTabFragment.X0(
                        intent.putExtra("url", "https://discuss.examprep.example/cgi/AndroidApi/newslist.cgi")
                                .putExtra("Title", "Current Affairs").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (type == -6) {
                CoroutineLauncher.launch( MainDispatcher.INSTANCE,
                        null, 0,  new SwitchToDiscussTab(2, null), 3);
            } else if (type == -5) {
                // -5 opens the same current-affairs screen as -7 but passes only the tab name,
                // with no URL or title.
                Intent intent = new Intent(homeTabFragment.L0(), CurrentAffairsActivity.class);
                intent.putExtra("name", bannerInfo.getTabName());
                homeTabFragment.L0().startActivity(intent);
            } else if (type == -2) {
                // A blank tab name drops the click; otherwise the tab name becomes the plan spec
                // and the URL field carries the plan type.
                if (!StringUtils.isBlank(bannerInfo.getTabName())) {
                    Intent intent = new Intent(homeTabFragment.N0(), TestUpgradeActivity.class);
                    intent.putExtra("action_header", "Plans");
                    intent.putExtra("spec_name", bannerInfo.getTabName());
                    intent.putExtra("plan.type", bannerInfo.getUrl());
                   homeTabFragment.N0().startActivity(intent);
                }
            } else if (type == 3) {
                // The lesson list gates the call: if the handler, its model or the list is
                // missing, the list is empty, or no navigator instance exists, nothing opens.
                LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                List list = null;
                List<List<Object>> lessonList = null;
                if (instance != null) {
                    HomeModel homeModel = instance.getHomeModel();
                    if (homeModel != null) {
                        lessonList = homeModel.getLessonList();
                    }
                }
                if (lessonList != null && !lessonList.isEmpty() && HomeNavigator.getInstance() != null) {
                    A_2 activity = homeTabFragment.L0();
                    int position = bannerInfo.getPosition();
                    // The list handed to the navigator is fetched from the handler again rather
                    // than reusing lessonList; the banner's position selects the entry in it.
                    LargeDataHandler instance2 = LargeDataHandler.Companion.getInstance();
                    if (instance2 != null) {
                        HomeModel homeModel = instance2.getHomeModel();
                        if (homeModel != null) {
                            list = homeModel.getLessonList();
                        }
                    }
                    HomeNavigator.openItem(activity, position, list, bannerInfo.getTabName());
                }
            } else if (type != 50 && type != 60) {
                if (type == 100) {
                    // For 100 and 200 a non-blank URL means nothing happens; only a blank URL
                    // opens the mock at the banner position.
                    if (StringUtils.isBlank(bannerInfo.getUrl())) {
                        LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                        List<List<Object>> testList = null;
                        if (instance != null) {
                            HomeModel homeModel = instance.getHomeModel();
                            if (homeModel != null) {
                                testList = homeModel.getTestList();
                            }
                        }
                        if (testList != null && !testList.isEmpty() && HomeNavigator.getInstance() != null) {
                            A_2 activity = homeTabFragment.L0();
                            int position2 = bannerInfo.getPosition();
                            LargeDataHandler instance3 = LargeDataHandler.Companion.getInstance();
                            List list2 = null;
                            if (instance3 != null) {
                                HomeModel homeModel = instance3.getHomeModel();
                                if (homeModel != null) {
                                    list2 = homeModel.getTestList();
                                }
                            }
                            HomeNavigator.openMock(activity, position2, list2, bannerInfo.getTabName());
                        }
                    }
                } else if (type == 200) {
                    // Same steps as type 100, but reads the tests grid instead of the test list.
                    if (StringUtils.isBlank(bannerInfo.getUrl()) ) {
                        LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                        List<List<Object>> testsGrid = null;
                        if (instance != null) {
                            HomeModel homeModel = instance.getHomeModel();
                            if (homeModel != null) {
                                testsGrid = homeModel.getTestsGrid();
                            }
                        }
                        if (testsGrid != null && !testsGrid.isEmpty() && HomeNavigator.getInstance()!= null) {
                            A_2 activity = homeTabFragment.L0();
                            int position3 = bannerInfo.getPosition();
                            LargeDataHandler instance4 = LargeDataHandler.Companion.getInstance();
                            List list3 = null;
                            if (instance4 != null) {
                                HomeModel homeModel = instance4.getHomeModel();
                                if (homeModel != null) {
                                    list3 = homeModel.getTestsGrid();
                                }
                            }
                            HomeNavigator.openMock(activity, position3, list3, bannerInfo.getTabName());
                        }
                    }

                } else if (type == 300) {
                    // Unlike 100 and 200 there is no URL check, and the lessons grid entry is
                    // opened as an item, not as a mock.
                    LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                    List<List<Object>> lessonGrid = null;
                    if (instance != null) {
                        HomeModel homeModel = instance.getHomeModel();
                        if (homeModel != null) {
                            lessonGrid = homeModel.getLessonsGrid();
                        }
                    }
                    if (lessonGrid != null && !lessonGrid.isEmpty() && HomeNavigator.getInstance() != null) {
                        A_2 activity = homeTabFragment.L0();
                        int position4 = bannerInfo.getPosition();
                        LargeDataHandler handler = LargeDataHandler.Companion.getInstance();
                        List list4 = null;
                       if (handler != null) {
                            HomeModel homeModel = handler.getHomeModel();
                            if (homeModel != null) {
                                list4 = homeModel.getLessonsGrid();
                            }
                       }
                        HomeNavigator.openItem(activity, position4, list4, bannerInfo.getTabName());
                    }
                }
            } else {
                    // A blank URL opens the mock from a home model list (tests grid for 60, test
                    // list for 50); a non-blank URL is loaded directly in the mock frame.
                    if(StringUtils.isBlank(bannerInfo.getUrl())) {
                        // The type is read again from the banner; it can only be 50 or 60 here, so
                        // exactly one of the two branches runs.
                        if (bannerInfo.getType() == 60) {
                            LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                            List<List<Object>> testsGrid = null;
                            if (instance != null) {
                                HomeModel homeModel = instance.getHomeModel();
                                if (homeModel != null) {
                                    testsGrid = homeModel.getTestsGrid();
                                }
                            }
                            if (testsGrid != null && !testsGrid.isEmpty() && HomeNavigator.getInstance()!= null) {
                                A_2 activity = homeTabFragment.L0();
                                int position3 = bannerInfo.getPosition();
                                LargeDataHandler instance4 = LargeDataHandler.Companion.getInstance();
                                List list3 = null;
                                if (instance4 != null) {
                                    HomeModel homeModel = instance4.getHomeModel();
                                    if (homeModel != null) {
                                        list3 = homeModel.getTestsGrid();
                                    }
                                }
                                HomeNavigator.openMock(activity, position3, list3, bannerInfo.getTabName());
                            }
                        } else if (bannerInfo.getType() == 50) {
                            LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                            List<List<Object>> testList = null;
                            if (instance != null) {
                                HomeModel homeModel = instance.getHomeModel();
                                if (homeModel != null) {
                                    testList = homeModel.getTestList();
                                }
                            }
                            if (testList != null && !testList.isEmpty() && HomeNavigator.getInstance() != null) {
                                A_2 activity = homeTabFragment.L0();
                                int position2 = bannerInfo.getPosition();
                                LargeDataHandler instance3 = LargeDataHandler.Companion.getInstance();
                                List list2 = null;
                                if (instance3 != null) {
                                    HomeModel homeModel = instance3.getHomeModel();
                                    if (homeModel != null) {
                                        list2 = homeModel.getTestList();
                                    }
                                }
                                HomeNavigator.openMock(activity, position2, list2, bannerInfo.getTabName());
                            }
                        }

                    } else {
                        Intent intent = new Intent(homeTabFragment.N0(), MockFrameActivity.class);
                        intent.putExtra("mock_test_url", bannerInfo.getUrl());
                        // The mock type joins tab and section names with a dash, e.g. tab SSC and
                        // section Hindi give SSC-Hindi; the section also serves as the language.
                        intent.putExtra("bundle.mock.type", bannerInfo.getTabName() + "-" + bannerInfo.getSectionName());
                        intent.putExtra("com.title.bundle.language", bannerInfo.getSectionName());
                        intent.putExtra("com.title.bundle.frame", "mock_test");
                        // The banner name extra is added only for a non-blank tab name, so the
                        // receiving screen can get an intent without it.
                        if (!StringUtils.isBlank(bannerInfo.getTabName())) {
                            intent.putExtra("banner_name", bannerInfo.getTabName());
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        homeTabFragment.X0(intent);
                    }
                }
        } catch (Exception e) {
            // Any exception during routing ends it with only the printed trace; a step already
            // taken is not undone.
            e.printStackTrace();
        }
        // The same value is returned on every path, including after a caught exception.
        return o_2.a;
    }

}
