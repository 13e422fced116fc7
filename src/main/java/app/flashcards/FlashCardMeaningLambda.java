/*
 * Coroutine body that fills a flash card's front text when a pass-index event arrives for this
 * page. invoke makes a fresh copy holding the event through create, then runs invokeSuspend at
 * once, and the body never suspends. If the fragment is visible and added and the event key equals
 * its "key" argument, the body looks up the cards for that key through LargeDataHandler and takes
 * the card at the event's position. It parses that card's meaning as HTML, trims trailing
 * newlines, shows the result and then toggles the footer animation.
 */
package app.flashcards;

import app.binding.FlashCardPageBinding;

import android.text.Spanned;

import in.quaralix.prep.data.dto.flashcards.FlashCardsDataModel;
import in.quaralix.prep.data.eventbus.OrientViewPagerPassIndex;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlashCardMeaningLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event passed to create; invokeSuspend reads it as an OrientViewPagerPassIndex.
     */
    public Object L$0;
    public final FlashCardsFragment2 this$0;

    public FlashCardMeaningLambda(FlashCardsFragment2 flashCardsFragment2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = flashCardsFragment2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        FlashCardMeaningLambda flashCardMeaningLambda = new FlashCardMeaningLambda(this.this$0, continuation);
        flashCardMeaningLambda.L$0 = obj;
        return flashCardMeaningLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Each call gets its own instance with its own event; the body's return value is dropped
        // and Unit is returned.
        FlashCardMeaningLambda flashCardMeaningLambda = (FlashCardMeaningLambda) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        flashCardMeaningLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        OrientViewPagerPassIndex orientViewPagerPassIndex = (OrientViewPagerPassIndex) this.L$0;
        FlashCardsFragment2 flashCardsFragment = this.this$0;

        // The event is ignored unless the page is visible to the user, is added, and the event key equals the "key"
        // argument; the event key must be non-null, or equals throws.
        if (flashCardsFragment.getUserVisibleHint() && flashCardsFragment.isAdded()
                && orientViewPagerPassIndex.getKey().equals(flashCardsFragment.requireArguments().getString("key"))
                && flashCardsFragment.getUserVisibleHint()) {
            FlashCardPageBinding binding = (FlashCardPageBinding) flashCardsFragment.getBinding();
            LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
            CharSequence formattedText = null;
            List<FlashCardsDataModel> flashCardsList;
            FlashCardsDataModel model;
            String meaning;

            // A missing handler, list or entry leaves meaning null; the event position must be
            // below the list size, or get throws.
            if (instance != null
                    && (flashCardsList = instance.getFlashCardsDateWiseData(flashCardsFragment.requireArguments().getString("key"))) != null
                    && (model = flashCardsList.get(orientViewPagerPassIndex.getPosition())) != null) {
                meaning = model.getMeaning();
            } else {
                meaning = null;
            }
            Spanned parsedText = flashCardsFragment.parseHtml(meaning);
            // When parsing gives null, formattedText, which is still null, is shown, so the text
            // is cleared.
            CharSequence formatText = parsedText != null ? FlashCardsFragment2.trimTrailingNewlines(parsedText) : formattedText;
            binding.frontText.setText(formatText);
            flashCardsFragment.toggleFooterAnimation();
        }
        return Unit.INSTANCE;
    }
}
