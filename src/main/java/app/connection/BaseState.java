/*
 * Base for a connection step bound to its ConnectionState and run through execute.
 */
package app.connection;

public abstract class BaseState {
    public final ConnectionState connection;

    public BaseState(ConnectionState connection) {
        this.connection = connection;
    }

    public abstract void execute();
}
