/*
 * Carries one integer upload progress value, stored unchanged by the constructor.
 */
package in.quaralix.prep.data.dto.brinerex.record;

public class ProgressFileUploadValue {
    public int progress;

    public ProgressFileUploadValue(int progress) {
        this.progress = progress;
    }
}
