/*
 * Coroutine body that, when shouldRemove is true, hides the progress view, removes the note at
 * position from the activity's list and refreshes the list UI. A list left empty swaps the list
 * view for the empty view. invoke builds a fresh instance through create and runs the body once
 * without suspending.
 */
package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import android.view.View;

import app.binding.NotesDownloadListBinding;

import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

public final class NotesDownloadRemoveCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * False makes the body skip all view and list work and just return Unit.
     */
    public final boolean shouldRemove;
    public final NotesDownloadListActivity activity;
    public final int position;

    public NotesDownloadRemoveCoroutine(boolean shouldRemove,
                                   NotesDownloadListActivity activity,
                                   int position,
                                   Continuation completion)
    {
        super(2, completion);
        this.shouldRemove = shouldRemove;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        return new NotesDownloadRemoveCoroutine(shouldRemove,
                activity, position, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        NotesDownloadRemoveCoroutine coroutine =
                (NotesDownloadRemoveCoroutine) create((CoroutineScope) p1, (Continuation) p2);

        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendReason = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        if (shouldRemove)
        {
            try
            {
                ((NotesDownloadListBinding) activity.getBinding()).progressView.setVisibility(View.GONE);
                // Any exception from here on is printed and swallowed, so views already changed
                // stay changed; the progress view is hidden before the removal is tried.
                activity.notes.remove(position);

                // The adapter may still be null, in which case the refresh call is skipped.
                if (activity.adapter != null)
                {
                    activity.adapter.d();
                }

                // Example: removing the only note leaves size 0, so the list is hidden and the
                // empty view shown.
                if (activity.notes.size() == 0)
                {
                    ((NotesDownloadListBinding) activity.getBinding()).listView.setVisibility(View.GONE);
                    ((NotesDownloadListBinding) activity.getBinding()).emptyView.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return Unit.INSTANCE;
    }
}
