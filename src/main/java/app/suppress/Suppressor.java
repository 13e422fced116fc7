package app.suppress;

/** Records a throwable suppressed while another one was already propagating. */
public final class Suppressor {
    public static final Strategy strategy = new Strategy();

    private Suppressor() {}

    public static final class Strategy {
        public void reportSuppressed(Throwable outer, Throwable suppressed) {
            outer.addSuppressed(suppressed);
        }
    }
}
