/*
 * Continuation state for CurrentAffairsViewModel.renderCard. When resumed, it records the incoming
 * value and flags label, then calls renderCard again with null arguments and itself as the
 * continuation.
 */
package app.currentaffairs3;

import coroutines.ContinuationImpl;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel;
import kotlin.coroutines.Continuation;

public final class CurrentAffairsLoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CurrentAffairsViewModel viewModel;

   public CurrentAffairsLoadContinuation(CurrentAffairsViewModel viewModel, Continuation continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return CurrentAffairsViewModel.renderCard(this.viewModel, null, null, this);
   }
}
