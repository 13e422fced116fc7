// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: an object that holds native resources until released.
package com.amazonaws.ivs.broadcast;

public interface Releasable {
    void release();
}
