/*
 * Handles a push action from its payload, by name or by int code, each returning a boolean.
 */
package synevex;

import android.content.Context;
import android.os.Bundle;

public interface PushActionHandler {
    boolean handleActionName(Context context, Bundle payload, String actionName);
    boolean handleActionCode(Context context, Bundle payload, int actionCode);
}
