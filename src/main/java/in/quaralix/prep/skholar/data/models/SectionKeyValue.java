/*
 * Pairs a string key with an int position. getKey returns the literal "error" in place of a null
 * key, although the public key field itself may still hold null.
 */
package in.quaralix.prep.skholar.data.models;

public class SectionKeyValue {
    public SectionKeyValue(String key, int position) {
        this.key = key;
        this.position = position;
    }

    public String getKey() {
        return key != null ? key : "error";
    }

    public int getPosition() {
        return position;
    }

    public int position;
    public String key;
}
