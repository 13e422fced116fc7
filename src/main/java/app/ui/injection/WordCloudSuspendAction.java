/*
 * Carries the suspended state of WordCloudViewModel.captureCard between resumptions, with result
 * holding the value it is resumed with and label its current step.
 */
package app.ui.injection;

import in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WordCloudSuspendAction extends ContinuationImpl {
    public Object result;
    public int label;
    public final WordCloudViewModel this$0;

    public WordCloudSuspendAction(WordCloudViewModel wordCloudViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = wordCloudViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters captureCard with null for the other two arguments and this object as the
        // continuation, so captureCard reads its progress from label and result.
        return WordCloudViewModel.captureCard(this.this$0, null, null, this);
    }
}
