/*
 * Supplies a raw Play services Task through a single getter.
 */
package evrivo;

import com.google.android.gms.tasks.Task;

public interface ResultTaskProvider {
    Task getResultTask();
}
