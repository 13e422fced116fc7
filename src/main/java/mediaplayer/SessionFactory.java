/*
 * Interface extending Wd.c_2 with one method that returns another SessionFactory.
 */
package mediaplayer;

import Me.x_2;

import java.util.ArrayList;

public interface SessionFactory extends Wd.c_2 {
    SessionFactory createSession(x_2 kotlinType, ArrayList arrayList, x_2 otherKotlinType, td.g_2 keyValuePair);
}
