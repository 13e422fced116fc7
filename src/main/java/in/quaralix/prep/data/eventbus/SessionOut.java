/*
 * It has no members, so it signals purely through its type.
 */
package in.quaralix.prep.data.eventbus;

public class SessionOut {
}
