package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import coroutines.h_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import I3.j_2;

import kotlin.Unit;

import android.view.View;

import app.binding.NotesDownloadListBinding;

import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

/**
 * Removes one downloaded note from the list and updates the views when shouldRemove is set.
 */
public final class NotesDownloadRemoveCoroutine extends h_2 implements c_2
{
    public final boolean shouldRemove;
    public final NotesDownloadListActivity activity;
    public final int position;

    public NotesDownloadRemoveCoroutine(boolean shouldRemove,
                                   NotesDownloadListActivity activity,
                                   int position,
                                   e_2 completion)
    {
        super(2, completion);
        this.shouldRemove = shouldRemove;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final e_2 create(Object value, e_2 completion)
    {
        return new NotesDownloadRemoveCoroutine(shouldRemove,
                activity, position, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        NotesDownloadRemoveCoroutine coroutine =
                (NotesDownloadRemoveCoroutine) create((w_2) p1, (e_2) p2);

        o_2 result = o_2.a;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        a_2 suspendReason = a_2.COROUTINE_SUSPENDED;
        j_2.i0(result);

        if (shouldRemove)
        {
            try
            {
                ((NotesDownloadListBinding) activity.getBinding()).progressView.setVisibility(View.GONE);
                // The position must be a valid index, and a bad one throws and is caught below
                // with the list left unchanged.
                activity.notes.remove(position);

                if (activity.adapter != null)
                {
                    activity.adapter.d();
                }

                // After the last note is removed, the list view is swapped for the empty view.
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

        return o_2.a;
    }
}
