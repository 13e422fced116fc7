/*
 * Flow collector that forwards each emitted Resource into one of three states on
 * CurrentAffairsViewModel through postValue. The target state is fixed once by the kind given to
 * the constructor.
 */
package app.currentaffairs3;

import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResourceObserver implements FlowCollector {
   // selects which state of the view model receives the value
   public final int kind;
   public final CurrentAffairsViewModel viewModel;

   public ResourceObserver(CurrentAffairsViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // kind 0 goes to datesState and 1 to newsState; any other number, such as 2 or -1, goes to
      // urlState.
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            this.viewModel.urlState.postValue((Resource)value);
            return Unit.INSTANCE;
         } else {
            this.viewModel.newsState.postValue((Resource)value);
            return Unit.INSTANCE;
         }
      } else {
         this.viewModel.datesState.postValue((Resource)value);
         return Unit.INSTANCE;
      }
   }
}
