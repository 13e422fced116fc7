/*
 * Takes a one-time snapshot of device model, Java heap in use, native heap allocated, and the last
 * known battery level and temperature. Battery values live in static volatile fields that a
 * broadcast receiver updates, and that receiver is registered at most once under a shared lock.
 * Each instance copies those values when built, so they read 0 until the receiver has run.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;

class PerfHelper {
    private static final Object lock = new Object();
    private static BatteryLevelReceiver batteryLevelReceiver;
    private static volatile int batteryLevel;
    private static volatile float batteryTemp;

    final String device_model;
    final long memory_java;
    final long memory_native;
    final int battery_level;
    final float battery_temp;

    public PerfHelper(Context context) {
        synchronized (lock) {
            device_model = android.os.Build.MODEL;
            Runtime runtime = Runtime.getRuntime();
            memory_java = runtime.totalMemory() - runtime.freeMemory();
            memory_native = Debug.getNativeHeapAllocatedSize();
            battery_level = batteryLevel;
            battery_temp = batteryTemp;
        }
    }

    private static void initBatteryReceiver(Context context) {
        synchronized (lock) {
            if (batteryLevelReceiver == null) {
                batteryLevelReceiver = new BatteryLevelReceiver();
                // Using the application context keeps the registration independent of the caller's
                // context lifetime.
                context = context.getApplicationContext();
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                Intent intent = context.registerReceiver(batteryLevelReceiver, filter);
                // Battery-changed broadcasts are sticky, so registerReceiver returns the current
                // one, and passing it here fills the values at once.
                batteryLevelReceiver.onReceive(context, intent);
            }
        }
    }

    public static class BatteryLevelReceiver extends BroadcastReceiver {
        private BatteryLevelReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                    if (level >= 0 && scale > 0) {
                        // Integer percentage: level 45 of scale 50 gives 90.
                        batteryLevel = (level * 100 / scale);
                    }
                    int tenths_temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    // The extra is in tenths of a degree, so 317 becomes 31.7; a missing or
                    // non-positive value keeps the previous reading.
                    if (tenths_temp > 0) {
                        batteryTemp = tenths_temp * 0.1F;
                    }
                }
            }
        }
    }
}
