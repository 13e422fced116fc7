package app.scheduler;

/** A named trace section around a scheduler call; close ends it. */
public final class CallbackHolder implements AutoCloseable {
    public final String name;

    public CallbackHolder(String name) {
        this.name = name;
    }

    @Override
    public void close() {
    }
}
