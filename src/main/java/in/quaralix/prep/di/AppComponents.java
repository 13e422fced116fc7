package in.quaralix.prep.di;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.config.EmptyMarker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import in.quaralix.prep.data.ContextModule;
import in.quaralix.prep.data.ContextModule_Factory;
import in.quaralix.prep.data.DataRepositorySource;
import in.quaralix.prep.data.DataRepository_Factory;
import in.quaralix.prep.data.local.LocalData_Factory;
import in.quaralix.prep.data.local.LocalRepositorySource;
import in.quaralix.prep.data.local.LocalRepository_Factory;
import in.quaralix.prep.data.remote.RemoteData;
import in.quaralix.prep.data.remote.RemoteData_Factory;
import in.quaralix.prep.data.remote.ServiceGenerator_Factory;
import in.quaralix.prep.roomdatabase.AppDatabase;
import kotlinx.coroutines.Dispatchers;

/**
 * The Hilt components of the app, written as the plain classes Hilt's generator would make
 * (DaggerApp_HiltComponents_SingletonC and its subcomponents): the singleton component holds the
 * repositories, each activity and fragment gets a component that implements the injector
 * interfaces its screen casts to, and the view-model component builds the screens' view models
 * for Hilt's view-model factory. The screens have no injected fields; their view models are
 * the injected objects.
 */
public final class AppComponents {
  private AppComponents() {
  }

  /** Created once by the Application; {@code App.generatedComponent()} returns it. */
  public static SingletonC create(Context applicationContext) {
    return new SingletonC(applicationContext);
  }

  public static final class SingletonC implements GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    private final Context context;
    private final Object lock = new Object();
    private volatile ContextModule contextModule;
    private volatile RemoteData remoteData;
    private volatile DataRepositorySource dataRepository;
    private volatile LocalRepositorySource localRepository;
    private volatile AppDatabase database;

    SingletonC(Context context) {
      this.context = context;
    }

    public Context context() {
      return context;
    }

    /** No module binds the flag, so the fragment context fix stays on (Hilt's default). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    public ContextModule contextModule() {
      if (contextModule == null) {
        synchronized (lock) {
          if (contextModule == null) {
            contextModule = ContextModule_Factory.newInstance(context);
          }
        }
      }
      return contextModule;
    }

    public RemoteData remoteData() {
      if (remoteData == null) {
        synchronized (lock) {
          if (remoteData == null) {
            // The network-connectivity binding is a marker with no members.
            remoteData = RemoteData_Factory.newInstance(ServiceGenerator_Factory.newInstance(),
                new EmptyMarker() {}, contextModule());
          }
        }
      }
      return remoteData;
    }

    public DataRepositorySource dataRepositorySource() {
      if (dataRepository == null) {
        synchronized (lock) {
          if (dataRepository == null) {
            dataRepository = DataRepository_Factory.newInstance(remoteData(), Dispatchers.getIO());
          }
        }
      }
      return dataRepository;
    }

    public AppDatabase database() {
      if (database == null) {
        synchronized (lock) {
          if (database == null) {
            database = Room.databaseBuilder(context, AppDatabase.class, "app_database")
                .addMigrations(AppDatabase.Companion.getMIGRATION_2_3(), AppDatabase.Companion.getMIGRATION_4_5())
                .build();
            AppDatabase.Companion.setInstance(database);
          }
        }
      }
      return database;
    }

    public LocalRepositorySource localRepositorySource() {
      if (localRepository == null) {
        synchronized (lock) {
          if (localRepository == null) {
            localRepository = LocalRepository_Factory.newInstance(
                LocalData_Factory.newInstance(contextModule(), database().pdfDao()), Dispatchers.getIO());
          }
        }
      }
      return localRepository;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          return new ActivityRetainedC(SingletonC.this);
        }
      };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder() {
        @Override
        public ServiceComponentBuilder service(android.app.Service service) {
          return this;
        }

        @Override
        public ServiceComponent build() {
          return new ServiceC();
        }
      };
    }
  }

  public static final class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  public static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonC singleton;
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedC(SingletonC singleton) {
      this.singleton = singleton;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(singleton, activity);
        }
      };
    }
  }

  /** The classes of the view models the view-model component can build. */
  static Map<Class<?>, Boolean> viewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    for (Class<?> key : viewModelProviders(null).keySet()) {
      keys.put(key, Boolean.TRUE);
    }
    return keys;
  }

  static ViewModelComponentBuilder viewModelComponentBuilder(final SingletonC singleton) {
    return new ViewModelComponentBuilder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
      }

      @Override
      public ViewModelComponent build() {
        return new ViewModelC(singleton);
      }
    };
  }

  public static final class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      about.CommentCallback,
      addphone.AddPhoneComponent,
      alvenix.AlveNixComponent,
      alvenix.WordListComponent,
      analytics.AnalyticsComponent,
      analytics.SummaryAnalyticsActivity_GeneratedInjector,
      app.callbacks.TestLoaderComponent,
      app.callbacks.TestModuleComponent,
      app.currentaffairs3.CurrentAffairsHook,
      app.ebooks.DownloadEbooksComponent,
      app.edge.Callback,
      app.edge.CommunityAttachmentComponent,
      app.edge.EdgeLiveAllSessionsComponent,
      app.edge.EdgeLiveTodayClassListComponent,
      app.edge.Marker,
      app.feed.FeedDetailViewComponent,
      app.feed.FeedWebViewComponent,
      app.files.EbooksOfflineDownloadsComponent,
      app.flashcards.FlashCardsComponent,
      app.galroro.SpeedImprovementTestComponent,
      app.home.HomeEvent,
      app.injection.ArticlesComponent,
      app.lesson.coroutine.LessonComponentMarker,
      app.mocktest.MockFrameHook,
      app.mocktest.MockSectionListHook,
      app.mocktest.PageChangeListener,
      app.news.NewsComponent,
      app.podcast.PodCastListComponent,
      app.qrscan.handlers.QRScannerComponent,
      app.quavenor.steps.QuaveNorComponent,
      app.rating.RatingComponent,
      app.resource.observers.IvsPlayerComponent,
      app.ui.edgeintermediate.EdgeIntermediateComponent,
      app.ui.injection.FrameTask,
      app.ui.injection.WordCloudDetailsViewModel_HiltModules_KeyModule_ProvideFactory,
      app.ui.videocall.StageNativeComponent,
      app.ui.videocall.StageWebInterfaceComponent,
      app.viewall.ListGridExpandComponent,
      app.viewall.YoutubeStripSeeAllComponent,
      app.webview.NormalWebViewComponent,
      app.webview.WebComponent,
      appupdate.PlayStoreUpdateComponent,
      appupdate.UpdateComponent,
      articleslist.ArticleListComponent,
      category.CategoryComponent,
      forgotpassword.ForgotPasswordComponent,
      implicitintent.ImplicitIntentComponent,
      lesson.BaseFragment2,
      lesson.ChannelListHost,
      login.LoginComponent,
      mentoring.MentoringComponent,
      preroll.PreRollComponent,
      projectinfo.ProjectInfoComponent,
      referral.ReferralComponent,
      rennelix.BrineRexHook,
      rennelix.BrineRexRecordHook,
      search.SearchComponent,
      signup.SignUpComponent,
      slider.SliderComponent,
      splash.SplashComponent,
      tortera.TorteRaComponent,
      tortera.TorteRaCourseListComponent,
      ui.testupgrade.TestUpgradeComponent,
      zenranix.handlers.ZenraNixSolutionComponent,
      zone.ZoneComponent {
    final SingletonC singleton;
    final Activity activity;

    ActivityC(SingletonC singleton, Activity activity) {
      this.singleton = singleton;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
          viewModelComponentBuilder(singleton));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return viewModelComponentBuilder(singleton);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(singleton, fragment);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        @Override
        public ViewComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewComponent build() {
          return new ViewC();
        }
      };
    }
  }

  public static final class ViewC implements ViewComponent, GeneratedComponent {
  }

  public static final class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      app.currentaffairs.FragmentEntryPoint,
      app.hilt.base.ComponentEntryPointB,
      app.hilt.base.ComponentEntryPointD,
      app.hilt.base.ComponentEntryPointF,
      app.hilt.base.ComponentEntryPointI,
      app.hilt.base.HiltComponentMarker,
      app.hilt.fragment.ComponentProvider,
      app.hilt.fragment.FragmentEntryPoint,
      app.mock.ViewListener,
      app.mock.ComponentHolderAlt,
      app.edge.fragment.RefreshableFragmentHost,
      app.currentaffairs.FragmentEntryPointAlt,
      app.quavenor.DelegatingRunnable,
      app.quavenor.ShowDetailClickListener,
      app.hilt.fragment.ActivityEntryPoint,
      app.hilt.fragment.ViewEntryPoint,
      app.analytics.block.AnalyticsFragmentInjector,
      app.analytics.block.BlockAnalyticsFragmentInjector,
      app.analytics.block.StrengthWeaknessFragmentInjector,
      app.currentaffairs2.NoConfirmationOnBackListener,
      app.discuss.forum.ComponentEntryPoint,
      app.discuss.forum.FragmentComponent,
      app.dispatch.ComponentMarker,
      app.dispatch.EntryPointMarker,
      app.flashcards.FlashCardsFragmentInjector,
      app.home.tab.HiltFragmentEntryPoint,
      app.mentoring.AiMentoringFragment_GeneratedInjector,
      app.fragment.component.PaymentWebFragment_GeneratedInjector,
      app.mock.ComponentListener,
      app.mock.FragmentComponent,
      app.mock.ScreenEntryPoint,
      app.pdf.HiltComponentHolder,
      app.player.ComponentHolder,
      app.player.GeneratedComponent,
      app.player.interaction.PlayerFeedbackFragment_GeneratedInjector,
      app.player.interaction.DoubtsFragment_GeneratedInjector,
      app.player.interaction.PlayerNotesFragment_GeneratedInjector,
      app.player.interaction.YoutubeVideosFragment_GeneratedInjector,
      app.player.interaction.ChatFragment_GeneratedInjector,
      app.solution.FragmentInjector,
      app.ui.PageChangeListener,
      app.ui.RotationListener,
      app.zenranix.fragment.RotationListener,
      mock.FragmentInjector,
      ui.base.AiMentorEntryPoint,
      ui.base.CallbackHolderEntryPoint,
      ui.base.NameValuePairEntryPoint {
    final SingletonC singleton;
    final Fragment fragment;

    FragmentC(SingletonC singleton, Fragment fragment) {
      this.singleton = singleton;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
          viewModelComponentBuilder(singleton));
    }
  }

  /** Builds each view model with the repositories it asks for in its constructor. */
  static Map<Class<?>, Provider<ViewModel>> viewModelProviders(final SingletonC singleton) {
    Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      map.put(in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel.class, () -> new in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.testsection.TestModuleViewModel.class, () -> new in.quaralix.prep.ui.component.testsection.TestModuleViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.category.CategoryViewModel.class, () -> new in.quaralix.prep.ui.component.category.CategoryViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyViewModel.class, () -> new in.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.mock.MockViewModel.class, () -> new in.quaralix.prep.ui.component.mock.MockViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.discuss.DiscussViewModel.class, () -> new in.quaralix.prep.ui.component.discuss.DiscussViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.testupgrade.UpgradeViewModel.class, () -> new in.quaralix.prep.ui.component.testupgrade.UpgradeViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel.class, () -> new in.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel(singleton.contextModule(), singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.playerview.PlayerViewModel.class, () -> new in.quaralix.prep.ui.component.playerview.PlayerViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.playerview.download.VideoDownloadViewModel.class, () -> new in.quaralix.prep.ui.component.playerview.download.VideoDownloadViewModel(singleton.localRepositorySource(), singleton.contextModule()));
      map.put(in.quaralix.prep.ui.component.playstorerating.RatingViewModel.class, () -> new in.quaralix.prep.ui.component.playstorerating.RatingViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.zone.ZoneViewModel.class, () -> new in.quaralix.prep.ui.component.zone.ZoneViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.appupdate.UpdateViewModel.class, () -> new in.quaralix.prep.ui.component.appupdate.UpdateViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel.class, () -> new in.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.summary.SummaryViewModel.class, () -> new in.quaralix.prep.ui.component.summary.SummaryViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.podcast.PodcastViewModel.class, () -> new in.quaralix.prep.ui.component.podcast.PodcastViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.preroll.PreRollViewModel.class, () -> new in.quaralix.prep.ui.component.preroll.PreRollViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel.class, () -> new in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.flashcards.FlashCardsViewModel.class, () -> new in.quaralix.prep.ui.component.flashcards.FlashCardsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.home.HomeViewModel.class, () -> new in.quaralix.prep.ui.component.home.HomeViewModel(singleton.localRepositorySource(), singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel.class, () -> new in.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.alvenix.AlveNixViewModel.class, () -> new in.quaralix.prep.ui.component.alvenix.AlveNixViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.login.LoginViewModel.class, () -> new in.quaralix.prep.ui.component.login.LoginViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.brinerex.BrineRexViewModel.class, () -> new in.quaralix.prep.ui.component.brinerex.BrineRexViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel.class, () -> new in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.feed.FeedDetailViewModel.class, () -> new in.quaralix.prep.ui.component.feed.FeedDetailViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel.class, () -> new in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.referral.ReferralViewModel.class, () -> new in.quaralix.prep.ui.component.referral.ReferralViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel.class, () -> new in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.deeplink.DeepLinkViewModel.class, () -> new in.quaralix.prep.ui.component.deeplink.DeepLinkViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.tortera.TorteRaViewModel.class, () -> new in.quaralix.prep.ui.component.tortera.TorteRaViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.webview.WebviewViewModel.class, () -> new in.quaralix.prep.ui.component.webview.WebviewViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.analytics.AnalyticsViewModel.class, () -> new in.quaralix.prep.ui.component.analytics.AnalyticsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.quavenor.QuaveNorViewModel.class, () -> new in.quaralix.prep.ui.component.quavenor.QuaveNorViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel.class, () -> new in.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel.class, () -> new in.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel.class, () -> new in.quaralix.prep.skholar.ui.component.zenranix.ZenraNixViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.skholar.ui.component.ebooks.SkholarEbookViewModel.class, () -> new in.quaralix.prep.skholar.ui.component.ebooks.SkholarEbookViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.edge.EdgeViewModel.class, () -> new in.quaralix.prep.ui.component.edge.EdgeViewModel(singleton.dataRepositorySource()));
      map.put(in.quaralix.prep.ui.component.pdf.PDFViewModel.class, () -> new in.quaralix.prep.ui.component.pdf.PDFViewModel((in.quaralix.prep.data.local.LocalRepository) singleton.localRepositorySource()));
    return map;
  }

  /** BaseViewModel's injected member: the error manager that turns error codes into messages. */
  static Map<Class<?>, Provider<ViewModel>> withErrorManager(final SingletonC singleton, Map<Class<?>, Provider<ViewModel>> providers) {
    Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
    for (Map.Entry<Class<?>, Provider<ViewModel>> e : providers.entrySet()) {
      final Provider<ViewModel> made = e.getValue();
      map.put(e.getKey(), () -> {
        ViewModel vm = made.get();
        if (vm instanceof app.base.BaseViewModel) {
          ((app.base.BaseViewModel) vm).setErrorManager(new app.dispatch4.TaggedDelegate(
              new in.quaralix.prep.data.error.mapper.ErrorMapper(singleton.context()), 0));
        }
        return vm;
      });
    }
    return map;
  }

  public static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final SingletonC singleton;

    ViewModelC(SingletonC singleton) {
      this.singleton = singleton;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return withErrorManager(singleton, viewModelProviders(singleton));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
