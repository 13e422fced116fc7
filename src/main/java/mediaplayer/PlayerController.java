/*
 * Interface extending Xd.b_2 that declares no members of its own.
 */
package mediaplayer;

public interface PlayerController extends Xd.b_2 {
}
