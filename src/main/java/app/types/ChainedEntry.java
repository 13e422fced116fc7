/*
 * Immutable link node pairing a KotlinType with the following node, so entries can be prepended
 * without changing existing ones.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ChainedEntry {
    public final ChainedEntry next;
    public final KotlinType value;

    public ChainedEntry(KotlinType kotlinType, ChainedEntry chainedEntry) {
        this.value = kotlinType;
        this.next = chainedEntry;
    }
}
