/*
 * Interface that extends Wd.e_2 and declares no members of its own.
 */
package he;

public interface c_2 extends Wd.e_2 {
}
