/*
 * Has no fields or behavior, so an instance carries nothing but its type.
 */
package in.quaralix.prep.data.dto.brinerex.record;

public class RefreshBrineRex {
    public RefreshBrineRex() {

    }
}
