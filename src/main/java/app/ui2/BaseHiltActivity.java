/*
 * Makes one abstract activity stand in for fourteen activity classes, with the int given to the
 * constructor deciding which one this instance is. The constructor uses that int to register the
 * chosen class's context-available listener, casting this to that class. The activity owns one
 * Hilt ActivityComponentManager, which is built lazily under a lock on first use. onCreate uses it
 * to fetch the SavedStateHandleHolder, onDestroy clears that holder, and provideValue hands out
 * the manager's component. Outside the constructor, every variant branch runs identical code.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.base.BaseActivity;
import app.ui.injection.ContextListener;
import app.mocktest.ActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import supply.ValueProvider;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;
import in.quaralix.prep.ui.component.zone.ZoneActivity;

/**
 * Shared Hilt base for several activities. The variant passed to the constructor selects which
 * activity's context-available listener is registered.
 */
public abstract class BaseHiltActivity extends BaseActivity implements ValueProvider {

  /**
   * Fetched from the component manager in onCreate and cleared in onDestroy, so it is null before
   * onCreate runs and after onDestroy it still points to the holder that was cleared.
   */
  public SavedStateHandleHolder componentState;

  /**
   * Used by the constructor to pick the listener: 1 to 13 each name one activity class, and 0 or
   * any other value selects ZoneActivity. For example, 4 registers a ContextListener for
   * SearchActivity, and 12 registers an ActivityInjector for BrineRexActivity.
   */
  public final int variant;

  /**
   * The variant must match the runtime class of this, because each init method casts this to one
   * concrete activity. A subclass passing the wrong number throws ClassCastException while it is
   * being constructed.
   */
  public BaseHiltActivity(int variant) {
    super();
    this.variant = variant;
    // managerLock must be non-null before anything calls componentManager(), because synchronizing
    // on null throws NullPointerException. Setting it here, before any listener is registered,
    // keeps that order.
    managerLock = new Object();
    injected = false;
    // Each variant registers the context-available listener of its own activity.
    switch (this.variant) {
      case 1:
        initPreRoll();
        break;
      case 2:
        initAIMentor();
        break;
      case 3:
        initSummaryAnalytics();
        break;
      case 4:
        initSearch();
        break;
      case 5:
        initTorteRaCourseList();
        break;
      case 6:
        initAlveNixData();
        break;
      case 7:
        initCategory();
        break;
      case 8:
        initAIMentorMockFrame();
        break;
      case 9:
        initMockFrame();
        break;
      case 10:
        initMockTestSectionList();
        break;
      case 11:
        initCurrentAffairs();
        break;
      case 12:
        initBrineRex();
        break;
      case 13:
        initBrineRexRecord();
        break;
      default:
        initZone();
        break;
    }
  }

  /**
   * volatile is what makes the double-checked locking correct: a thread that reads a non-null
   * value also sees the fully built manager. The field is written only while holding managerLock.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards creation of componentManager; it is final so every thread locks on the same object.
   */
  public final Object managerLock;

  public boolean injected;

  /**
   * addOnContextAvailableListener runs the listener when the activity's context becomes available,
   * which androidx signals from ComponentActivity.onCreate. The listener receives this activity,
   * already cast to its concrete class.
   */
  private void initPreRoll() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.preroll.PreRollActivity) this, 8));
  }

  private void initAIMentor() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.aimentoring.AIMentorActivity) this, 9));
  }

  private void initSummaryAnalytics() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity) this, 13));
  }

  private void initSearch() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.search.SearchActivity) this, 15));
  }

  private void initTorteRaCourseList() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity) this, 19));
  }

  private void initAlveNixData() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.alvenix.AlveNixDataActivity) this, 20));
  }

  private void initCategory() {
    addOnContextAvailableListener(new ContextListener((in.quaralix.prep.ui.component.category.CategoryActivity) this, 27));
  }

  /**
   * Variants 8 to 13 register an ActivityInjector instead of a ContextListener. Its second
   * argument is 0 here and rises by one per method, up to 5 for BrineRexRecordActivity.
   */
  private void initAIMentorMockFrame() {
    addOnContextAvailableListener(new ActivityInjector((in.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity) this, 0));
  }

  private void initMockFrame() {
    addOnContextAvailableListener(new ActivityInjector((in.quaralix.prep.ui.component.mock.MockFrameActivity) this, 1));
  }

  private void initMockTestSectionList() {
    addOnContextAvailableListener(new ActivityInjector((in.quaralix.prep.ui.component.mock.MockTestSectionListActivity) this, 2));
  }

  private void initCurrentAffairs() {
    addOnContextAvailableListener(new ActivityInjector((CurrentAffairsActivity) this, 3));
  }

  private void initBrineRex() {
    addOnContextAvailableListener(new ActivityInjector((BrineRexActivity) this, 4));
  }

  private void initBrineRexRecord() {
    addOnContextAvailableListener(new ActivityInjector((BrineRexRecordActivity) this, 5));
  }

  /**
   * Reached for every variant outside 1 to 13, so a ZoneActivity subclass can pass 0. The cast
   * fails for any other class.
   */
  private void initZone() {
    addOnContextAvailableListener(new ContextListener((ZoneActivity) this, 6));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The branches are identical, so the variant does not change the steps: super.onCreate first,
    // then the holder lookup, which is skipped when the application is not a ValueProvider.
    switch (this.variant) {
      case 0:
        super.onCreate(savedInstanceState);
        // When the application does not implement ValueProvider, no component manager is touched
        // here and componentState stays null.
        if (getApplication() instanceof ValueProvider) {
          // componentManager() creates the manager here if nothing has requested it yet.
          componentState = componentManager().getSavedStateHandleHolder();
          // An invalid holder is given the activity's default view-model creation extras, so it
          // has what it needs to create SavedStateHandles. A holder that is already valid keeps
          // the extras it has.
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 1:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 2:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 3:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 4:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 5:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 6:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 7:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 8:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 9:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 10:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 11:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      case 12:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
      default:
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ValueProvider) {
          componentState = componentManager().getSavedStateHandleHolder();
          if (componentState.isInvalid()) {
            componentState.setExtras(getDefaultViewModelCreationExtras());
          }
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Every branch calls super.onDestroy before clearing the holder, so superclass teardown still
    // sees it as it was.
    switch (this.variant) {
      case 0:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          // clear() undoes the setExtras call made in onCreate.
          componentState.clear();
        }
        break;
      case 1:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 2:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 3:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 4:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 5:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 6:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 7:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 8:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 9:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 10:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 11:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      case 12:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
      default:
        super.onDestroy();
        // componentState is only set when the application is a ValueProvider.
        if (componentState != null) {
          componentState.clear();
        }
        break;
    }
  }

  /**
   * Returns the single ActivityComponentManager for this activity, creating it on the first call.
   * Variants 0 to 12 go through lazyManager0 to lazyManager12 and all others through the inline
   * copy below. Every path runs the same check-lock-check on the one shared field, so variant 13
   * or 99 gets the same manager behavior as variant 0.
   */
  public final ActivityComponentManager componentManager() {
    switch (this.variant) {
      case 0:
        return lazyManager0();
      case 1:
        return lazyManager1();
      case 2:
        return lazyManager2();
      case 3:
        return lazyManager3();
      case 4:
        return lazyManager4();
      case 5:
        return lazyManager5();
      case 6:
        return lazyManager6();
      case 7:
        return lazyManager7();
      case 8:
        return lazyManager8();
      case 9:
        return lazyManager9();
      case 10:
        return lazyManager10();
      case 11:
        return lazyManager11();
      case 12:
        return lazyManager12();
    }
    // The unlocked read skips the lock once the manager exists. The second read inside the lock
    // stops two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          // Built with this activity; afterwards the same instance is returned for the activity's
          // whole life, because nothing resets the field.
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Same steps as the fallback in componentManager(): returns the existing manager or builds it
   * once under managerLock.
   */
  private ActivityComponentManager lazyManager0() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager1() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager2() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager3() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager4() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager5() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager6() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager7() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager8() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager9() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager10() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  private ActivityComponentManager lazyManager11() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Used for variant 12, the highest variant with its own helper; variant 13 uses the inline
   * fallback.
   */
  private ActivityComponentManager lazyManager12() {
    if (componentManager == null) {
      synchronized (managerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Every branch wraps the superclass's factory with DefaultViewModelFactories.getActivityFactory
   * and passes this activity. ViewModelProvider lookups therefore go through Hilt's factory, with
   * the inherited factory as the delegate. Because the method is final, subclasses cannot replace
   * it.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    switch (this.variant) {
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
    }
    // Variants outside 0 to 12 reach this line and get the same result as the cases above.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component held by the manager. If onCreate has not created the manager yet, this
   * call builds it, which relies on the constructor having already set managerLock.
   */
  @Override
  public final Object provideValue() {
    switch (this.variant) {
      case 0:
        return componentManager().generatedComponent();
      case 1:
        return componentManager().generatedComponent();
      case 2:
        return componentManager().generatedComponent();
      case 3:
        return componentManager().generatedComponent();
      case 4:
        return componentManager().generatedComponent();
      case 5:
        return componentManager().generatedComponent();
      case 6:
        return componentManager().generatedComponent();
      case 7:
        return componentManager().generatedComponent();
      case 8:
        return componentManager().generatedComponent();
      case 9:
        return componentManager().generatedComponent();
      case 10:
        return componentManager().generatedComponent();
      case 11:
        return componentManager().generatedComponent();
      case 12:
        return componentManager().generatedComponent();
    }
    // Same result as every case above; variants outside 0 to 12 land here.
    return componentManager().generatedComponent();
  }
}
