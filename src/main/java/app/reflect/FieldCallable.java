/*
 * Member callable that also exposes a ListProperty through Accessible.
 */
package app.reflect;

public interface FieldCallable extends Accessible, CallableMemberBase {
}
