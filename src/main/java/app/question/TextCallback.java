/*
 * Kotlin Function1 that QuestionAdapter hands to the HTML view's renderHtml. Each call casts its
 * argument to a String, passes it with the adapter's END context to ImageViewer.show, and returns
 * Unit.INSTANCE, as a Kotlin function returning Unit must.
 */
package app.question;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.media.ImageViewer;

// Callback for the HTML text view: opens the image address it is given full screen, from the adapter's context.
public final class TextCallback implements Function1 {

    public final QuestionAdapter adapter;
    /**
     * Records which bind site in QuestionAdapter made this callback (0 to 3); all four branches do
     * the same thing, so the value does not change the result.
     */
    public final int kind;

    public TextCallback(QuestionAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // An argument that is not a String throws ClassCastException here.
                String txt = (String) value;

                ImageViewer.show(adapter.END, txt);
                return Unit.INSTANCE;
            }
            case 1: {
                String txt = (String) value;

                ImageViewer.show(adapter.END, txt);
                return Unit.INSTANCE;
            }
            case 2: {
                String txt = (String) value;

                ImageViewer.show(adapter.END, txt);
                return Unit.INSTANCE;
            }
            default: {
                String txt = (String) value;

                ImageViewer.show(adapter.END, txt);
                return Unit.INSTANCE;
            }
        }
    }

}
