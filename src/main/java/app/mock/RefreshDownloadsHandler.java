/*
 * On a RefreshLessonDownloads event, asks the VideoLessonFragment's lesson adapter to redraw. It
 * does so only when the fragment has a non-empty downloadKey and an adapter exists; the event's
 * own contents are not read.
 */
package app.mock;

import in.quaralix.prep.data.dto.ebooksofflinedownloads.RefreshLessonDownloads;

import regexutil.StringUtils;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshDownloadsHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final VideoLessonFragment fragment;

   public RefreshDownloadsHandler(VideoLessonFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshDownloadsHandler continuation = new RefreshDownloadsHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshDownloadsHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshLessonDownloads refreshLessonDownloads = (RefreshLessonDownloads)this.event;
      VideoLessonFragment fragment = this.fragment;
      // A null or empty downloadKey, or a null adapter, makes the event a no-op. The adapter check
      // prevents a NullPointerException when the event arrives before the adapter is built.
      if (!StringUtils.isNullOrEmpty(fragment.downloadKey) && fragment.lessonAdapter != null) {
         fragment.lessonAdapter.notifyDataChanged();
      }

      return Unit.INSTANCE;
   }
}
