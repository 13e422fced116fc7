/*
 * Empty Serializable marker type held as a job's scheduled callback.
 */
package app.scheduling;

import java.io.Serializable;

public interface JobCallback extends Serializable {
}
