package app.dispatch3;

import com.google.common.util.concurrent.FutureCallback;

/** Callback told when a future completes: onSuccess with its value, or onFailure with its cause. */
public interface ZoneAddRatingJob extends FutureCallback<Object> {
}
