/*
 * Handles a refresh event for LessonDetailFragment. invoke builds a new instance through create
 * that holds the event, then runs invokeSuspend. invokeSuspend reloads lesson content only when
 * the fragment's lesson list exists but is empty.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.RefreshFragment;

import java.util.ArrayList;

/**
 * Reloads the lesson content when a refresh arrives while the lesson list is empty.
 */
public final class PendingListRefresher extends zd.h_2 implements Gd.c_2 {

    public final LessonDetailFragment owner;

    public Object event;

    public PendingListRefresher(LessonDetailFragment owner, xd.e_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final xd.e_2 create(Object await, xd.e_2 completion) {
        // Each invocation gets its own instance, so the event stored here belongs to that call
        // alone.
        PendingListRefresher pendingListRefresher = new PendingListRefresher(this.owner, completion);
        pendingListRefresher.event = await;
        return pendingListRefresher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PendingListRefresher) create(p1, (xd.e_2) p2)).invokeSuspend(td.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yd.a_2 coroutine_suspended = yd.a_2.COROUTINE_SUSPENDED;
        I3.j_2.i0(result);
        RefreshFragment refreshFragment = (RefreshFragment) this.event;
        LessonDetailFragment lessonDetailFragment = this.owner;
        ArrayList arrayList = lessonDetailFragment.lessonItems;
        // A null list skips the reload, as does a list with at least one item; only a non-null
        // list of size zero calls loadLessonContent.
        if (arrayList != null && arrayList.size() == 0) {
            lessonDetailFragment.loadLessonContent();
        }
        return td.o_2.a;
    }
}
