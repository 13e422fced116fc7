/*
 * Has no fields and an empty constructor, so its instances differ only by identity.
 */
package in.quaralix.prep.skholar.data.models.eventbus;

public class SubmitDialogCalled {

    public SubmitDialogCalled() {
    }

}
