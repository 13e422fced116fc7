/*
 * Runs as a coroutine body that puts a BlocksAdapter over the given items into the fragment's
 * recycler view, then hides the progress bar. create makes a fresh instance carrying the same
 * items and fragment, and invoke builds one through create and runs its invokeSuspend at once. All
 * the work happens in a single step with no suspension point.
 */
package app.analytics.block;

import app.binding.ProgressListBinding;

import kotlinx.coroutines.CoroutineScope;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.view.BlocksAdapter;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.lazy.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class ListAdapterSetup extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed unchanged to BlocksAdapter as its rows.
     */
    public final List items;
    public final AnalyticsFragment fragment;

    public ListAdapterSetup(List items, AnalyticsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ListAdapterSetup invocationResult = (ListAdapterSetup) create((CoroutineScope) p1, (Continuation) p2);
        Unit unitResult = Unit.INSTANCE;
        invocationResult.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows straight away if the coroutine was resumed with a failure, before any view is
        // touched.
        ResultKt.throwOnFailure(result);
        // Without a recycler view in the binding, the step does nothing and still returns Unit.
        if (((ProgressListBinding) fragment.getBinding()).recyclerView != null) {
            try {
                RecyclerView rv = ((ProgressListBinding) fragment.getBinding()).recyclerView;
                FragmentActivity activity = fragment.getActivity();
                // Stays null when the fragment has no activity or no arguments, and in that case
                // the recycler view is given a null adapter.
                BlocksAdapter list = null;
                if (activity != null) {
                    BaseBundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        // The "position" argument is read with getInt, which returns 0 when the
                        // key is absent.
                        list = new BlocksAdapter(activity, items, activity, arguments.getInt("position"), fragment);
                    }
                }
                rv.setAdapter(list);
                ((ProgressListBinding) fragment.getBinding()).progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the new instance shares items and fragment with this one.
        return new ListAdapterSetup(items, fragment, completion);
    }

}
