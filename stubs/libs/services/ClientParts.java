package services;

/** Stand-in for the injected parts a Play services client is built from. */
public class ClientParts {
    /** The Play services availability checker. */
    public Object availability;
    /** The client settings. */
    public Object options;

    public ClientParts(Object availability, Object options) {
        this.availability = availability;
        this.options = options;
    }
}
