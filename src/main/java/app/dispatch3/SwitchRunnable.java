/*
 * Bundles many unrelated deferred actions into one Runnable. The int code given at construction
 * picks a branch in run, and the two Object fields carry that branch's operands, cast to whatever
 * types the branch expects. Each constructor fills the same three final fields, so an instance
 * keeps its branch for life. The branches cover future and task callbacks, job rescheduling,
 * recycler change animations, app-set ID loading, analytics and screen reporting, ad loading and
 * media events, fragment state, and bitmap capture. Any code without its own case falls to the
 * default branch, which treats the operands as a collector and a bitmap.
 */
package app.dispatch3;

import app.binding.IncludeMap;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.gms.internal.measurement.ScreenInfo;
import com.google.android.gms.internal.measurement.ServiceHolder;
import com.google.android.gms.internal.measurement.ScreenReporter;
import com.google.android.gms.internal.measurement.AppMeasurementCore;
import com.google.android.gms.internal.measurement.AnalyticsEngine;
import com.google.android.gms.internal.measurement.AnalyticsStorage;
import com.google.android.gms.internal.measurement.AnalyticsDelegate;
import com.google.android.gms.internal.measurement.ScreenTrackerService;
import com.google.android.gms.internal.measurement.SessionState;
import com.google.android.gms.internal.measurement.ServiceEventHandler;

import androidx.recyclerview.widget.ScrollAnimationManager;
import androidx.recyclerview.widget.ScrollAnimationEntry;
import androidx.recyclerview.widget.ScrollAnimationListener;

import jobs.JobRegistry;
import app.scheduling.JobInfo2;

import com.google.android.gms.internal.ads.CountPair;
import com.google.android.gms.internal.measurement.InflatedLinearBinding;

import app.injection.AnalyticsLogger;

import com.google.android.gms.internal.ads.CoreSettings;

import com.google.android.gms.internal.ads.EventSink;

import app.dispatch4.TaggedDelegate;

import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;

import evrivo.ScopedKey;

import com.google.android.gms.internal.appset.AppSetIdStore;
import com.google.android.gms.internal.appset.AppSetIdStoreException;

import com.google.android.gms.internal.ads.AdsRuntime;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdViewRef;
import androidx.core.util.Consumer;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.app.ActivityRecreatorAccess;
import com.google.android.gms.internal.ads.ValueHolder;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Event;
import com.google.common.util.concurrent.Futures;
import com.google.android.gms.internal.measurement.ProxyBase;
import com.google.android.gms.internal.ads.PlayerHolder;
import com.google.android.gms.internal.measurement.ServiceConnectionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskOwner;
import com.google.common.util.concurrent.internal.InternalFutures;
import com.google.android.gms.tasks.TaskRunner;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.internal.ads.ThreadHolder;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.c0;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.gms.internal.ads.C6_2;
import com.google.android.gms.internal.ads.Ca_2;
import com.google.android.gms.internal.ads.Ea_2;
import com.google.android.gms.internal.ads.Ey;
import com.google.android.gms.internal.ads.F2_2;
import com.google.android.gms.internal.ads.F6_2;
import com.google.android.gms.internal.ads.Ky;
import com.google.android.gms.internal.ads.L8_2;
import com.google.android.gms.internal.ads.Md_2;
import com.google.android.gms.internal.ads.Nd_2;
import com.google.android.gms.internal.ads.OC;
import com.google.android.gms.internal.ads.Od;
import com.google.android.gms.internal.ads.Qc_2;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.c4;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.dc_2;
import com.google.android.gms.internal.ads.ec_2;
import com.google.android.gms.internal.ads.g5_2;
import com.google.android.gms.internal.ads.lb_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.uj;
import com.google.android.gms.internal.ads.wc_2;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.DynamiteMeasurementService;
import com.google.android.gms.internal.measurement.ConditionalUserPropertyParcel;
import com.google.android.gms.internal.measurement.EventParcel;
import com.google.android.gms.internal.measurement.UserAttributeParcel;
import com.google.android.gms.internal.measurement.AppMetadataParcel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A code paired with operands of the wrong types fails only when run executes, as a
 * ClassCastException at that branch's first cast.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * First operand of any type, such as the callback for code 0, the Callable for code 21 or the
     * Bitmap for the default branch.
     */
    public final Object p_string;
    /**
     * Second operand, such as the Future read by code 0 or the TaskCompletionSource completed by
     * code 21.
     */
    public final Object p;
    /**
     * Branch selector read by both run and toString; codes 0 to 28 have their own case and every
     * other value reaches default.
     */
    public final int p_int;

    /**
     * Stores obj into p_string and obj2 into p, which is the reverse of the (Object, int, Object)
     * constructor, so callers must order arguments to match the constructor they pick.
     */
    public SwitchRunnable(int i, Object obj, Object obj2, boolean z) {
        this.p_int = i;
        this.p_string = obj;
        this.p = obj2;
    }

    /**
     * Builds a content snapshot from the fetch task's fields, collects from the given view into
     * it, and hands it to the task's queue unless collection found nothing or an equal snapshot is
     * already waiting.
     */
    private final void fetchViewContent() {
        g5_2 fetchTask = (g5_2) this.p_string;
        View view = (View) this.p;
        // getClass throws NullPointerException on a null task, and since it sits before the try
        // that exception leaves run unreported.
        fetchTask.getClass();
        try {
            c5_2 content = new c5_2(fetchTask.R, fetchTask.S, fetchTask.T, fetchTask.U, fetchTask.V, fetchTask.W, fetchTask.X, fetchTask.a0);
            // Without a current context the tag comparison is skipped and the view is always
            // scanned.
            Context context = AdsRuntime.instance.contextSource.currentContext();
            if (context != null && !TextUtils.isEmpty(fetchTask.Y)) {
                Resources resources = context.getResources();
                C6_2 tagKey = F6_2.Q;
                // The tag key is resolved at run time by looking up a configured name as an id
                // resource in the app's own package.
                String tag = (String) view.getTag(resources.getIdentifier((String) CoreSettings.instance.settings.get(tagKey), "id", context.getPackageName()));
                // views carrying this task's own tag are skipped
                if (tag != null && tag.equals(fetchTask.Y)) {
                    return;
                }
            }
            // The pair counts what collection found; when both counts are zero the snapshot is
            // dropped without reaching the queue.
            CountPair counts = fetchTask.b(view, content);
            content.c();
            if (counts.first != 0 || counts.second != 0) {
                // With a zero second count, the snapshot is queued only if its k field is non-zero
                // and the queue holds no equal snapshot. For example, counts (4, 0) with k equal
                // to 0 return early, while counts (0, 1) go straight to f with no duplicate check.
                if (counts.second == 0) {
                    if (content.k == 0) {
                        return;
                    }
                    Ca_2 queue = fetchTask.P;
                    // Membership is read while holding the queue's O lock, the same object it
                    // guards.
                    synchronized (queue.O) {
                        if (((LinkedList) queue.P).contains(content)) {
                            return;
                        }
                    }
                }
                fetchTask.P.f(content);
            }
        } catch (Exception e) {
            Object logger = cc_2.a;
            AdsRuntime.instance.errorReporter.report("ContentFetchTask.fetchContent", e);
        }
    }

    @Override
    public final void run() {
        // Scratch flag shared by codes 11 and 16.
        boolean z;
        switch (this.p_int) {
            case 0:
                // Delivers a finished Future's outcome to the callback, with failures going to
                // onFailure and a value to onSuccess. The future must already be done, because
                // getDone does not wait. On an unfinished future it throws IllegalStateException,
                // and the catch below passes that to onFailure.
                Future future = (Future) this.p;
                ZoneAddRatingJob callback = (ZoneAddRatingJob) this.p_string;
                // A future that already holds a failure reports it here without calling getDone.
                if (future instanceof InternalFutureFailureAccess) {
                    InternalFutureFailureAccess baseFuture = (InternalFutureFailureAccess) future;
                    baseFuture.getClass();
                    Throwable th = null;
                    Object state;
                    // The fast path returns a stored failure or some other state; when that state
                    // is not a Throwable, th stays null and the normal getDone path follows.
                    if ((state = InternalFutures.tryInternalFastPathGetFailure(baseFuture)) instanceof Throwable) {
                        th = (Throwable) state;
                    }
                    if (th != null) {
                        callback.onFailure(th);
                        return;
                    }
                }
                Object result;
                try {
                    result = Futures.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    callback.onFailure(e2);
                    return;
                }
                // onSuccess runs only when getDone returned without throwing, and the result may
                // be null.
                callback.onSuccess(result);
                return;
            case 1:
                // Finishes a job. If the registry still lists a pending job under the same id,
                // that pending job is added again; otherwise the id is cancelled. onJobDone then
                // receives the finished info. For example, id 7 with pending map {7: X} calls
                // addJob(X), while a null map or a missing entry calls cancelJob(7).
                JobInfo2 info = (JobInfo2) this.p;
                try {
                    int i = info.jobId;
                    HashMap pendingJobs = (HashMap) ((JobRegistry) this.p_string).getJobs();
                    // get boxes the int id, so the map must be keyed by Integer for the lookup to
                    // hit.
                    if (!(pendingJobs == null || pendingJobs.get(i) == null)) {
                        ((JobRegistry) this.p_string).addJob((JobInfo2) pendingJobs.get(i));
                    } else {
                        ((JobRegistry) this.p_string).cancelJob(i);
                    }
                    ((JobRegistry) this.p_string).onJobDone(info);
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            case 2:
                // The thread id is written before the wrapped runnable starts, so code inside that
                // runnable already sees it.
                ThreadHolder threadHolder = (ThreadHolder) this.p_string;
                Runnable runnable = (Runnable) this.p;
                threadHolder.threadId = Thread.currentThread().getId();
                runnable.run();
                return;
            case 3:
                // Dispatches one event to its handler on whichever thread runs this runnable.
                Event event = (Event) this.p;
                ((EventHandler) this.p_string).handle(event);
                return;
            case 4:
                ((ValueHolder) this.p).value = this.p_string;
                return;
            case 5:
                // Invokes a reflected method on the second operand, passing the first operand and
                // false. The primary method also takes a reason string, while the fallback takes
                // only those two arguments.
                Object viewHolder = this.p_string;
                Object obj2 = this.p;
                try {
                    if (ActivityRecreatorAccess.recreateMethod != null) {
                        ActivityRecreatorAccess.recreateMethod.invoke(obj2, viewHolder, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreatorAccess.fallbackMethod.invoke(obj2, viewHolder, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e3) {
                    if (e3.getClass() == RuntimeException.class && e3.getMessage() != null && e3.getMessage().startsWith("Unable to stop")) {
                        throw e3;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 6:
                // Starts the change animations for one batch of entries. The old item view moves
                // by the change offset while fading out, and the new item view returns to zero
                // translation while fading in. For example, fromX 10 and toX 40 give the old view
                // a translationX of 30.
                ArrayList arrayList = (ArrayList) this.p;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ScrollAnimationEntry changeInfo = (ScrollAnimationEntry) it.next();
                    ScrollAnimationManager animManager = (ScrollAnimationManager) this.p_string;
                    // getClass throws NullPointerException when the manager operand is null,
                    // before any view is touched.
                    animManager.getClass();
                    View view = null;
                    View view2 = changeInfo.oldHolder == null ? null : changeInfo.oldHolder.itemView;
                    ViewHolder viewHolder2 = changeInfo.newHolder;
                    if (viewHolder2 != null) {
                        view = viewHolder2.itemView;
                    }
                    ArrayList arrayList2 = animManager.changeAnimations;
                    if (view2 != null) {
                        ViewPropertyAnimator duration = view2.animate().setDuration(animManager.changeDuration);
                        // Each holder is recorded in changeAnimations before its animator starts,
                        // and it gets a listener built with the same entry; the final argument is
                        // 0 for the old view and 1 for the new one.
                        arrayList2.add(changeInfo.oldHolder);
                        duration.translationX(changeInfo.toX - changeInfo.fromX);
                        duration.translationY(changeInfo.toY - changeInfo.fromY);
                        duration.alpha(0.0f).setListener(new ScrollAnimationListener(animManager, changeInfo, duration, view2, 0)).start();
                    }
                    if (view != null) {
                        ViewPropertyAnimator listener = view.animate();
                        arrayList2.add(changeInfo.newHolder);
                        listener.translationX(0.0f).translationY(0.0f).setDuration(animManager.changeDuration).alpha(1.0f).setListener(new ScrollAnimationListener(animManager, changeInfo, listener, view, 1)).start();
                    }
                }
                // After every entry has been started, the batch list is emptied and then removed
                // from the manager's changesList.
                arrayList.clear();
                ((ScrollAnimationManager) this.p_string).changesList.remove(arrayList);
                return;
            case 7:
                // Loads the app set ID from preferences, replaces it with a fresh random UUID when
                // it is absent or expired, and completes the task with the ID wrapped in a
                // ScopedKey whose second argument is 1.
                AppSetIdStore setIdSupplier = (AppSetIdStore) this.p;
                Context context = (Context) setIdSupplier.context;
                String string = AppSetIdStore.prefs(context).getString("app_set_id", null);
                // A missing last-used time reads as -1.
                long j = AppSetIdStore.prefs((Context) setIdSupplier.context).getLong("app_set_id_last_used_time", -1);
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.p_string;
                // the stored ID expires 390 days after its last use
                long j2 = j == -1 ? -1 : 33696000000L + j;
                // With no last-used time, j2 is -1 and the clock always exceeds it, so a stored ID
                // is still replaced. With a last use at time T, the ID is kept until T +
                // 33,696,000,000 ms.
                if (string == null || System.currentTimeMillis() > j2) {
                    string = UUID.randomUUID().toString();
                    try {
                        // commit writes synchronously and returns false on failure, so the task
                        // fails rather than receiving an ID that was never saved.
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putString("app_set_id", string).commit()) {
                            String valueOf = String.valueOf(context.getPackageName());
                            if (valueOf.length() != 0) {
                                "Failed to store app set ID generated for App ".concat(valueOf);
                            }
                            throw new AppSetIdStoreException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.verifySetId(context);
                        // If the creation time cannot be committed, the new ID has already been
                        // written, but the task still fails.
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                            String valueOf2 = String.valueOf(context.getPackageName());
                            if (valueOf2.length() != 0) {
                                "Failed to store app set ID creation time for App ".concat(valueOf2);
                            }
                            throw new AppSetIdStoreException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdStoreException e4) {
                        taskCompletionSource.setException(e4);
                        return;
                    }
                } else {
                    // An existing, unexpired ID goes through verifySetId only, and its failure
                    // fails the task the same way.
                    try {
                        AppSetIdStore.verifySetId(context);
                    } catch (AppSetIdStoreException e5) {
                        taskCompletionSource.setException(e5);
                        return;
                    }
                }
                taskCompletionSource.setResult(new ScopedKey(string, 1));
                return;
            case 8:
                // Passes the first operand to the consumer as it is, even when that operand is
                // null.
                Consumer resultCallback = (Consumer) this.p;
                resultCallback.accept(this.p_string);
                return;
            case 9:
                // Queries the referrer service in one binder transaction, sending the listener's
                // package name in a bundle. An error is logged when the reply bundle is null or
                // the call throws.
                ServiceConnectionListener listenerRef = (ServiceConnectionListener) this.p_string;
                InflatedLinearBinding binding = (InflatedLinearBinding) listenerRef.first;
                com.google.android.gms.internal.measurement.B_2 referrerService = (com.google.android.gms.internal.measurement.B_2) this.p;
                AppMeasurementCore core = (AppMeasurementCore) binding.appMeasurement;
                AppMeasurementCore.checkReady(core.scheduler);
                core.scheduler.checkConnected();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) listenerRef.second);
                try {
                    ProxyBase proxy = (com.google.android.gms.internal.measurement.z_2) referrerService;
                    Parcel parcel = proxy.obtainData();
                    com.google.android.gms.internal.measurement.y_2.c(parcel, bundle);
                    // Transaction code 1 carries the request. The reply parcel is recycled after
                    // its bundle has been read.
                    Parcel reply = proxy.transactForReply(parcel, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        AppMeasurementCore.checkReady(core.logger);
                        core.logger.errors.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e6) {
                    AppMeasurementCore.checkReady(core.logger);
                    core.logger.errors.log(e6.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                AppMeasurementCore.checkReady(core.scheduler);
                core.scheduler.checkConnected();
                // Whether the transaction succeeds, returns null or throws, the branch ends by
                // throwing IllegalStateException, so run never returns normally for code 9.
                throw new IllegalStateException("Unexpected call on client side");
            case 10:
                // Initializes the engine, then routes the conditional property by whether its O
                // field's D() returns null: handleEvent when it is null and handleEventLegacy
                // otherwise. Both paths require a non-null M and stop quietly when no service info
                // exists for it.
                ServiceEventHandler handler = (ServiceEventHandler) this.p_string;
                handler.engine.initialize();
                ConditionalUserPropertyParcel entry = (ConditionalUserPropertyParcel) this.p;
                if (entry.O.D() == null) {
                    AnalyticsEngine eventEngine = handler.engine;
                    eventEngine.getClass();
                    Preconditions.checkNotNull(entry.M);
                    AppMetadataParcel service = eventEngine.getServiceInfo(entry.M);
                    if (service != null) {
                        eventEngine.handleEvent(entry, service);
                        return;
                    }
                    return;
                }
                AnalyticsEngine legacyEngine = handler.engine;
                legacyEngine.getClass();
                Preconditions.checkNotNull(entry.M);
                AppMetadataParcel legacyService = legacyEngine.getServiceInfo(entry.M);
                if (legacyService != null) {
                    legacyEngine.handleEventLegacy(entry, legacyService);
                }
                return;
            case 11:
                // Replaces the session id and persists session state only when a previous id
                // existed and differed from the new one. For example, null to "a" assigns without
                // persisting, "a" to "b" persists, and "a" to "a" only reassigns.
                AnalyticsDelegate eventStore = (AnalyticsDelegate) this.p;
                String str = (String) this.p_string;
                SessionState session = ((AppMeasurementCore) eventStore.appMeasurement).sessionState();
                String sessionId = session.sessionId;
                if (sessionId == null || sessionId.equals(str)) {
                    z = false;
                } else {
                    z = true;
                }
                session.sessionId = str;
                if (z) {
                    ((AppMeasurementCore) eventStore.appMeasurement).sessionState().persist();
                    return;
                }
                return;
            case 12:
                // Clears a conditional user property by sending a copy whose property is built
                // from the bundle's "name" with an empty string, along with an expired event
                // rebuilt from the bundle. The bundle must be non-null and its "name" non-empty,
                // or the Preconditions checks throw.
                AnalyticsDelegate eventStore2 = (AnalyticsDelegate) this.p_string;
                eventStore2.checkConnected();
                eventStore2.checkInitialized();
                Bundle bundle2 = (Bundle) this.p;
                Preconditions.checkNotNull(bundle2);
                String string2 = bundle2.getString("name");
                Preconditions.checkNotEmpty(string2);
                AppMeasurementCore measurementCore = (AppMeasurementCore) eventStore2.appMeasurement;
                // With measurement disabled, only a debug message is logged and nothing is sent.
                if (!measurementCore.isEnabled()) {
                    AppMeasurementCore.checkReady(measurementCore.logger);
                    measurementCore.logger.debugs.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                UserAttributeParcel property = new UserAttributeParcel(0L, null, string2, "");
                EventParcel expiredEvent;
                try {
                    AppMeasurementCore.checkStorage(measurementCore.storage);
                    AnalyticsStorage eventDb = measurementCore.storage;
                    expiredEvent = eventDb.buildEvent(bundle2.getString("app_id"), bundle2.getString("expired_event_name"), bundle2.getBundle("expired_event_params"), "", bundle2.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused2) {
                    return;
                }
                // The copy takes app_id, creation_timestamp, active, trigger_event_name,
                // trigger_timeout and time_to_live from the bundle, with an empty second string
                // and null in the two other event slots.
                ConditionalUserPropertyParcel clearedEntry = new ConditionalUserPropertyParcel(bundle2.getString("app_id"), "", property, bundle2.getLong("creation_timestamp"), bundle2.getBoolean("active"), bundle2.getString("trigger_event_name"), null, bundle2.getLong("trigger_timeout"), null, bundle2.getLong("time_to_live"), expiredEvent);
                measurementCore.serviceClient().sendConditionalProperty(clearedEntry);
                return;
            case 13:
                // Sends the current screen to the tracker service, or logs an error and returns
                // when no service is set. A null ScreenInfo is sent as id 0 with null name and
                // class.
                ScreenReporter reporter = (ScreenReporter) this.p_string;
                ScreenTrackerService screenTrackerService = reporter.screenService;
                AppMeasurementCore screenCore = (AppMeasurementCore) reporter.appMeasurement;
                if (screenTrackerService == null) {
                    AppMeasurementCore.checkReady(screenCore.logger);
                    screenCore.logger.errors.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) this.p;
                    if (screenInfo == null) {
                        screenTrackerService.trackScreen(0L, null, null, screenCore.context.getPackageName());
                    } else {
                        screenTrackerService.trackScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, screenCore.context.getPackageName());
                    }
                    // reportSent runs only when trackScreen returned without a RemoteException;
                    // other exceptions propagate out of run.
                    reporter.reportSent();
                } catch (RemoteException e7) {
                    AppMeasurementCore.checkReady(screenCore.logger);
                    screenCore.logger.errors.log(e7, "Failed to send current screen to the service");
                }
                return;
            case 14:
                // Forwards the component name to the holder's reporter through the static
                // setService.
                ScreenReporter.setService(((ServiceHolder) this.p_string).reporter, (ComponentName) this.p);
                return;
            case 15:
                // Adds a runnable to the engine's pending list and flushes. The list is created on
                // first use, so it stays null until some task is queued. initialize and the
                // executor check both run before the list is touched.
                Runnable runnable2 = (Runnable) this.p_string;
                AnalyticsEngine engine = (AnalyticsEngine) this.p;
                engine.initialize();
                engine.getExecutor().checkConnected();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList();
                }
                engine.pendingTasks.add(runnable2);
                engine.flush();
                return;
            case 16:
                K_2 receiver = (K_2) this.p;
                DynamiteMeasurementService dynamiteService = (DynamiteMeasurementService) this.p_string;
                AnalyticsStorage storage = dynamiteService.M.storage;
                AppMeasurementCore.checkStorage(storage);
                // The flag is true only when measurementEnabled is set and true, and a null value
                // counts as false.
                z = dynamiteService.M.measurementEnabled != null && dynamiteService.M.measurementEnabled.booleanValue();
                storage.storeBundle(receiver, z);
                return;
            case 17:
                // Applies the operation's final state to its fragment's view only while the
                // controller's b collection still contains the operation; an operation no longer
                // there is skipped.
                androidx.fragment.app.h_2 controller = (androidx.fragment.app.h_2) this.p_string;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.p;
                if (controller.b.contains(operation)) {
                    operation.getFinalState().applyState(operation.getFragment().getView(), controller.a);
                    return;
                }
                return;
            case 18:
                // Runs a continuation on the finished task and completes the runner's task with
                // its result or failure. A cancelled input cancels the runner's task instead of
                // calling the continuation, while a failed input is still passed to it.
                TaskRunner runner = (TaskRunner) this.p_string;
                Task finishedTask = (Task) this.p;
                if (finishedTask.isCanceled()) {
                    runner.task.onCancel();
                } else {
                    Object continuationResult;
                    try {
                        continuationResult = runner.executor.execute(finishedTask);
                    } catch (RuntimeExecutionException e8) {
                        // A RuntimeExecutionException whose cause is an Exception is unwrapped. Any other
                        // cause keeps the wrapper.
                        if (e8.getCause() instanceof Exception) {
                            runner.task.setException((Exception) e8.getCause());
                        } else {
                            runner.task.setException(e8);
                        }
                        return;
                    } catch (Exception e9) {
                        runner.task.setException(e9);
                        return;
                    }
                    runner.task.setResult(continuationResult);
                }
                return;
            case 19:
                // Reading the listener and calling it both happen under the owner's lock. The task
                // must have succeeded, because getResult throws on an unfinished or failed task.
                synchronized (((TaskOwner) this.p_string).lock) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) ((TaskOwner) this.p_string).listener;
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(((Task) this.p).getResult());
                    }
                }
                return;
            case 20:
                // Same locking as code 19, but the completion listener receives the task whatever
                // its outcome.
                synchronized (((TaskOwner) this.p_string).lock) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((TaskOwner) this.p_string).listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) this.p);
                    }
                }
                return;
            case 21:
                // Runs the Callable and completes the source with its value or failure. A
                // Throwable that is not an Exception is wrapped in RuntimeException because
                // setException accepts only Exception.
                TaskCompletionSource task2 = (TaskCompletionSource) this.p;
                try {
                    task2.setResult(((Callable) this.p_string).call());
                } catch (Exception e10) {
                    task2.setException(e10);
                } catch (Throwable th2) {
                    task2.setException(new RuntimeException(th2));
                }
                return;
            case 22:
                // Loads an ad with the request. An IllegalStateException from the loader is
                // reported under a fixed label using the view's context; other exceptions
                // propagate.
                AdViewRef adView = (AdViewRef) this.p;
                AdRequestData requestData = (AdRequestData) this.p_string;
                try {
                    adView.adLoader.loadAd(requestData.request);
                    return;
                } catch (IllegalStateException e) {
                    Ea_2.i(adView.getContext()).e("BaseAdView.loadAd", e);
                    return;
                }
            case 23:
                L8_2 googleUrlFactory = (ud_2) ((Qc_2) (d3_2) ((PlayerHolder) this.p_string).player).X.get();
                C6_2 tagKey = F6_2.t1;
                // Metadata is reported only when the configured flag is true and the listener
                // reference is set; null metadata sends nothing.
                if (((Boolean) CoreSettings.instance.settings.get(tagKey)).booleanValue() && googleUrlFactory != null) {
                    zzars metadata = (zzars) this.p;
                    if (metadata != null) {
                        // Three audio fields are sent under fixed keys as a single
                        // onMetadataEvent.
                        HashMap hashMap = new HashMap();
                        hashMap.put("audioMime", metadata.Q);
                        hashMap.put("audioSampleMime", metadata.R);
                        hashMap.put("audioCodec", metadata.O);
                        googleUrlFactory.b("onMetadataEvent", hashMap);
                    }
                }
                return;
            case 24:
                // Delivers a load error to the listener, through c when the settings flag k is set
                // and otherwise through d labelled "onLoadError". With no listener, nothing
                // happens.
                c4 source = (c4) this.p_string;
                IOException iOException = (IOException) this.p;
                wc_2 listener = ((Qc_2) source.Q).Y;
                if (listener != null) {
                    if (((Qc_2) source.Q).T.k) {
                        listener.c(iOException);
                        return;
                    } else {
                        listener.d("onLoadError", iOException);
                        return;
                    }
                } else {
                    return;
                }
            case 25:
                // Exceptions inside the helper's try are reported there; only a null task escapes.
                fetchViewContent();
                return;
            case 26:
                ((EventSink) this.p).show((Context) this.p_string);
                return;
            case 27:
                // Builds a settings bundle, requests a delegate labelled "am" with the first
                // operand string, then obtains a measurement manager binder from a dynamically
                // loaded module and sends it the wrapped context and a callback stub in
                // transaction 2 with no reply.
                Context context2 = (Context) this.p;
                F6_2.b(context2);
                Bundle bundle3 = new Bundle();
                C6_2 tagKa = F6_2.c0;
                CoreSettings instance = CoreSettings.instance;
                bundle3.putBoolean("measurementEnabled", ((Boolean) instance.settings.get(tagKa)).booleanValue());
                C6_2 tagJ0 = F6_2.j0;
                // When the j0 setting is on, both ad and analytics storage are marked denied in
                // the bundle.
                if (((Boolean) instance.settings.get(tagJ0)).booleanValue()) {
                    bundle3.putString("ad_storage", "denied");
                    bundle3.putString("analytics_storage", "denied");
                }
                TaggedDelegate delegate = com.google.android.gms.internal.measurement.g0_2.e(context2, "am", (String) this.p_string, bundle3).b;
                try {
                    Od manager = null;
                    try {
                        IBinder binder = OC.K(context2).b("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        int proxyCode = Nd_2.M;
                        // A binder whose local interface implements Od is used directly, and any
                        // other binder is wrapped in an Md_2 proxy.
                        if (binder != null) {
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            if (queryLocalInterface instanceof Od) {
                                manager = (Od) queryLocalInterface;
                            } else {
                                manager = new Md_2(binder, "com.google.android.gms.ads.measurement.IMeasurementManager", 4);
                            }
                        }
                    } catch (Exception e11) {
                        throw new dc_2(e11);
                    }
                    com.google.android.gms.dynamic.IObjectWrapper wrappedContext = ObjectWrapper.wrap(context2);
                    q9_2 callbackStub = new q9_2(delegate);
                    // When no binder was found, manager stays null, and obtainData then throws
                    // NullPointerException, which the outer catch logs.
                    ProxyBase managerProxy = (Md_2) manager;
                    Parcel request = managerProxy.obtainData();
                    F2_2.e(request, wrappedContext);
                    F2_2.e(request, callbackStub);
                    managerProxy.transactNoReply(request, 2);
                } catch (dc_2 | NullPointerException | RemoteException e12) {
                    cc_2.f("#007 Could not call remote method.", e12);
                }
                return;
            case 28:
                ((ec_2) this.p).o((String) this.p_string);
                return;
            default:
                // Compresses the bitmap as PNG and appends it as a frame to the collector's parent
                // builder under the collector's h lock. The quality value 0 is ignored because PNG
                // is lossless.
                lb_2 collector = (lb_2) this.p;
                Bitmap bitmap = (Bitmap) this.p_string;
                collector.getClass();
                Zw emptyBytes = bx.N;
                ax bitmapOutputStream = new ax();
                // Compression happens before taking the lock, so the lock is not held while
                // encoding.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bitmapOutputStream);
                synchronized (collector.h) {
                    rx parentBuilder = collector.a;
                    rx frameBuilder = Ey.q();
                    bx frameBytes = bitmapOutputStream.a();
                    // Each mutation is preceded by the same step: when the builder's O flag is
                    // set, f runs and the flag is cleared, so f runs at most once per builder
                    // before it is changed.
                    if (frameBuilder.O) {
                        frameBuilder.f();
                        frameBuilder.O = false;
                    }
                    Ey.s((Ey) frameBuilder.N, frameBytes);
                    if (frameBuilder.O) {
                        frameBuilder.f();
                        frameBuilder.O = false;
                    }
                    Ey.r((Ey) frameBuilder.N);
                    if (frameBuilder.O) {
                        frameBuilder.f();
                        frameBuilder.O = false;
                    }
                    Ey.t((Ey) frameBuilder.N);
                    // d finishes the frame, which then joins the parent builder after the same
                    // flag check on that builder.
                    Ey frame = (Ey) frameBuilder.d();
                    if (parentBuilder.O) {
                        parentBuilder.f();
                        parentBuilder.O = false;
                    }
                    Ky.A((Ky) parentBuilder.N, frame);
                }
                return;
        }
    }

    /**
     * For code 0 this renders the class's simple name together with the callback through an
     * IncludeMap chain; every other code uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.p_int) {
            case 0:
                IncludeMap helper = new IncludeMap(SwitchRunnable.class.getSimpleName());
                g1_2 valueHolder = new g1_2(10);
                ((g1_2) helper.tail).O = valueHolder;
                helper.tail = valueHolder;
                valueHolder.N = (ZoneAddRatingJob) this.p_string;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Fixes the branch at 9, the referrer query, with the listener as first operand and the
     * service as second.
     */
    public SwitchRunnable(ServiceConnectionListener listener, com.google.android.gms.internal.measurement.B_2 service, ServiceConnection connection) {
        this.p_int = 9;
        this.p_string = listener;
        this.p = service;
    }

    /**
     * obj becomes p and obj2 becomes p_string, which is the reverse of the four-argument
     * constructor.
     */
    public SwitchRunnable(Object obj, int i, Object obj2) {
        this.p_int = i;
        this.p = obj;
        this.p_string = obj2;
    }

    /**
     * Always selects branch 1 whatever i holds, with the registry as first operand and the job
     * info as second.
     */
    public SwitchRunnable(JobRegistry binding, JobInfo2 info, int i) {
        this.p_int = 1;
        this.p_string = binding;
        this.p = info;
    }
}
