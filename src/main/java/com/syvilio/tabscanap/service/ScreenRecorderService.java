/*
 * Posts an ongoing notification and enters the foreground each time it is started, and cannot be
 * bound.
 */
package com.syvilio.tabscanap.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvilio.tech.R;

/** Keeps the app in the foreground while the screen is recorded, as screen capture needs. */
public class ScreenRecorderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel that already exists leaves the existing one in place, so repeated
        // starts add no second channel.
        manager.createNotificationChannel(new NotificationChannel("recording", getString(R.string.recording), NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new Notification.Builder(this, "recording").setContentTitle(getString(R.string.recording))
                .setSmallIcon(R.drawable.ic_top_vci).build());
        // Not restarted by the system after it is killed, so the caller must start it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
