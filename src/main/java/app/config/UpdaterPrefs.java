package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holder for updater preferences; the singletons are created lazily under a lock.
 */
public final class UpdaterPrefs {
    /**
     * Synchronized on this instance, while getInstance locks the class.
     */
    public synchronized SessionManager getDelegate(){
        if(SessionManager.instance == null){
            SessionManager.instance = new SessionManager();
        }
        return SessionManager.instance;
    }






    public static UpdaterPrefs instance;
    public static synchronized UpdaterPrefs getInstance() {
        if (instance == null) {
            instance = new UpdaterPrefs();
        }
        return instance;
    }


    /**
     * Returns the string "true" while the hide flag is set and no more than timeInterval seconds
     * have passed since the saved load time. Otherwise it returns "false", also on any error.
     */
    public static String checkHidden(int timeInterval, Context activity){

        try {

            // This editor is never committed.
            SharedPreferences prefs_update = activity.getSharedPreferences("updater", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_update = prefs_update.edit();

            if (activity.getSharedPreferences("updater", Context.MODE_PRIVATE).getBoolean("hide", false)) {

                long loadTime = System.currentTimeMillis();

                // timeInterval * 1000 is int arithmetic and overflows above about 2,147,483
                // seconds. With no saved loadTime the difference is the current epoch time, which
                // clears the flag at once.
                if (loadTime - activity.getSharedPreferences("updater", Context.MODE_PRIVATE).getLong("loadTime", 0) > (timeInterval * 1000)) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("updater", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("hide", false);
                    // commit writes synchronously, so the cleared flag is stored before this
                    // returns.
                    editor.commit();
                    return "false";
                }

                return "true";

            } else {
                // Re-writes false even when the flag is already false or was never set.
                SharedPreferences.Editor editor = activity.getSharedPreferences("updater", Context.MODE_PRIVATE).edit();
                editor.putBoolean("hide", false);
                editor.commit();

            }
            return "false";

        } catch (Exception e) {
            return "false";
        }

    }

}
