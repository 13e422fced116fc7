/*
 * Immutable pair of an int code and a string label.
 */
package descriptors.scopes;

public final class TaggedValue {
    public final int code;
    public final String label;

    public TaggedValue(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
