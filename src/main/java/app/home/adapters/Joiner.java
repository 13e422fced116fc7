/*
 * Writes the string form of each element from an iterator into a StringBuilder, with the separator
 * between neighbours. The same object is also an ObjectFactory whose create always throws, passing
 * the separator. Its mode, fixed per constructor, only affects toString.
 */
package app.home.adapters;

import java.io.IOException;
import java.util.Iterator;

public final class Joiner implements construction.ObjectFactory {
    public final int mode;
    public String separator;

    /**
     * This constructor leaves separator null.
     */
    public Joiner() {
        this.mode = 4;
    }

    /**
     * For elements a, b, c and separator "-", this appends "a-b-c". An empty iterator appends
     * nothing. A null element throws NullPointerException from the getClass check.
     */
    public void appendJoined(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append(this.separator);
                    Object next2 = it.next();
                    next2.getClass();
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this branch exists only to
            // satisfy the checked Appendable signature.
            throw new AssertionError(e);
        }
    }

    @Override
    public Object create() {
        throw new errors.FactoryException(this.separator);
    }

    @Override
    public String toString() {
        // Only mode 3 builds a custom string from "<", the separator and '>'. Modes 2 and 4, set
        // by the other constructors, use Object's toString.
        switch (this.mode) {
            case 3:
                return strings.Builders.appendAndBuild(new StringBuilder("<"), this.separator, '>');
            default:
                return super.toString();
        }
    }

    public Joiner(String separator, int mode) {
        this.mode = mode;
        this.separator = separator;
    }

    public Joiner(String separator) {
        this.mode = 2;
        // Unlike the two-argument form, this one rejects a null separator with a
        // NullPointerException.
        separator.getClass();
        this.separator = separator;
    }
}
