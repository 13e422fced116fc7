package in.quaralix.oliveboardscheduler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that periodic scheduler tasks are addressed to (app.scheduler.ProgressPanel cancels by it). */
public class SmartSchedulerPeriodicTaskService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
