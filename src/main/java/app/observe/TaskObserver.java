package app.observe;

import app.common.LoadFailure;

/** Told when a mediation ad fails to load (app.scheduler.ProgressPanel logs and forwards it). */
public interface TaskObserver {
  void onAdFailedToLoad(LoadFailure failure);
}
