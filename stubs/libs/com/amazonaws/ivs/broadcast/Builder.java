// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: a function that configures a value and returns it.
package com.amazonaws.ivs.broadcast;

public interface Builder<T> {
    T op(T value);
}
