package app.config;

/**
 * Callbacks from a dialog to its host.
 */
public interface DialogActions {

    /**
     * No arguments.
     */
    void dismiss();
    /**
     * Reports an action of the given type on the named page.
     */
    void onAction(String pageName, String type);

    /**
     * The rating dialog's submit: the rating given and the feedback typed (see
     * FeedbackSubmitListener). Hosts that show no rating dialog ignore it.
     */
    default void submitFeedback(String rating, String feedback) {
    }

}
