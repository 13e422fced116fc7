package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Access file for appcompat 1.7.0: AlertController is package-private, so the dialog-button branch
 * of app.discuss.ViewClickListener reads its buttons, their messages, handler and dialog here. The
 * controller is passed as Object.
 */
public final class AlertControllerAccess {
    private AlertControllerAccess() {
    }

    /** The positive (-1), negative (-2) or neutral (-3) button. */
    public static Button button(Object controller, int which) {
        AlertController c = (AlertController) controller;
        return which == -1 ? c.mButtonPositive : which == -2 ? c.mButtonNegative : c.mButtonNeutral;
    }

    /** The message sent when that button is clicked, or null. */
    public static Message message(Object controller, int which) {
        AlertController c = (AlertController) controller;
        return which == -1 ? c.mButtonPositiveMessage : which == -2 ? c.mButtonNegativeMessage : c.mButtonNeutralMessage;
    }

    public static Handler handler(Object controller) {
        return ((AlertController) controller).mHandler;
    }

    public static AppCompatDialog dialog(Object controller) {
        return ((AlertController) controller).mDialog;
    }
}
