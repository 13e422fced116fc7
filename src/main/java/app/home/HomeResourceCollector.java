package app.home;

import dispatch.FlowCollector;

import continuationapi.Continuation;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.home.HomeViewModel;

import unittypes.Unit;

/**
 * Forwards each emitted Resource to one of the view model's states, selected by index.
 */
public final class HomeResourceCollector implements FlowCollector {
    public final int index;

    public final HomeViewModel viewModel;

    public HomeResourceCollector(HomeViewModel homeViewModel, int i) {
        this.index = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
             // The index is fixed when the collector is built. Values 0 to 12 map to the listed
             // states, and any other value goes to homeState11. The emitted object must be a
             // Resource, or the cast throws.
             switch (index) {
                 case 0:
                     viewModel.homeState19.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 1:
                     viewModel.homeState14.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 2:
                     viewModel.homeState17.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 3:
                     viewModel.homeState09.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 4:
                     viewModel.homeState07.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 5:
                     viewModel.homeState03.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 6:
                     viewModel.homeState10.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 7:
                     viewModel.homeState02.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 8:
                     viewModel.homeState20.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 9:
                     viewModel.homeState04.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 10:
                     viewModel.homeState18.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 11:
                     viewModel.homeState15.k((Resource) obj);
                     return Unit.INSTANCE;
                 case 12:
                     viewModel.homeState16.k((Resource) obj);
                     return Unit.INSTANCE;
                 default:
                     viewModel.homeState11.k((Resource) obj);
                     return Unit.INSTANCE;
             }
         }
}
