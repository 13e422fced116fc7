/*
 * Flow collector that copies each emitted Resource into one of fourteen state holders on a
 * HomeViewModel. The index given at construction fixes which holder. One class serves many flows:
 * each flow gets its own instance and index, and emit writes every value to the holder that index
 * selects.
 */
package app.home;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.home.HomeViewModel;

import kotlin.Unit;

public final class HomeResourceCollector implements FlowCollector {
    /**
     * Fixed after construction. Values 0 to 12 each select a holder, and any other value, negative
     * ones included, falls through to homeState11.
     */
    public final int index;

    public final HomeViewModel viewModel;

    public HomeResourceCollector(HomeViewModel homeViewModel, int i) {
        this.index = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
             // The mapping does not follow the numbers in the holder names: index 3 writes
             // homeState09 and index 7 writes homeState02. Wiring a new flow means adding an
             // explicit case here.
             switch (index) {
                 case 0:
                     viewModel.homeState19.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 1:
                     viewModel.homeState14.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 2:
                     viewModel.homeState17.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 3:
                     viewModel.homeState09.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 4:
                     viewModel.homeState07.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 5:
                     viewModel.homeState03.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 6:
                     viewModel.homeState10.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 7:
                     viewModel.homeState02.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 8:
                     viewModel.homeState20.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 9:
                     viewModel.homeState04.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 10:
                     viewModel.homeState18.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 11:
                     viewModel.homeState15.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 case 12:
                     viewModel.homeState16.setValue((Resource) obj);
                     return Unit.INSTANCE;
                 default:
                     viewModel.homeState11.setValue((Resource) obj);
                     return Unit.INSTANCE;
             }
         }
}
