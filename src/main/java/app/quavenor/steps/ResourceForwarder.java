/*
 * Collects a flow of Resource values and posts each one to a LiveData in QuaveNorViewModel;
 * postValue hands the value to observers on the main thread, so emit can run on any thread.
 */
package app.quavenor.steps;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.quavenor.QuaveNorViewModel;

// Forwards each collected resource to one of the view model's holders, picked by kind.
public final class ResourceForwarder implements kotlinx.coroutines.flow.FlowCollector {
    public final QuaveNorViewModel viewModel;
    public final int kind;

    public ResourceForwarder(QuaveNorViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel =  viewModel;
    }

    @Override
    public final Object emit(Object resource, kotlin.coroutines.Continuation continuation) {
        // kind 0 goes to iglSubjectsLiveData; every other value, negatives included, goes to
        // iglSubjectTabsLiveData.
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if the flow emits anything other than a
                // Resource.
                Resource data = (Resource) resource;
                viewModel.iglSubjectsLiveData.postValue(data);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Resource data2 = (Resource) resource;
                viewModel.iglSubjectTabsLiveData.postValue(data2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
