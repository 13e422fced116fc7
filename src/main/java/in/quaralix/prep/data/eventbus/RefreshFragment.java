/*
 * An empty event type with no fields, so only its class carries meaning.
 */
package in.quaralix.prep.data.eventbus;

public class RefreshFragment {
}
