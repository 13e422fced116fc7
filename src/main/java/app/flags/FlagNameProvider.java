/*
 * Declares lookups that map an int id to a name and a title, and that report whether the id is
 * valid.
 */
package app.flags;

public interface FlagNameProvider {
   String nameOf(int id);

   String titleOf(int id);

   boolean isValid(int id);
}
