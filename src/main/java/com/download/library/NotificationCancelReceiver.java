/*
 * Handles broadcasts with action "com.download.cancelled" and cancels the download named by the
 * "TAG" extra through DownloadManager. Broadcasts with other actions are ignored. Any throwable
 * from reading the extra or cancelling is printed, not rethrown.
 */
package com.download.library;

import downloader.DownloadManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(!action.equals("com.download.cancelled"))
            return;

        try {
            String tag = intent.getStringExtra("TAG");
            // isEmpty is true for both null and "", so a missing tag cancels nothing.
            if(!TextUtils.isEmpty(tag)){
                DownloadManager.cancel(tag);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
