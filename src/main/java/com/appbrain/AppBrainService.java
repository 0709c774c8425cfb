/*
 * Handles each start intent and then stops. It binds the library config without starting a check
 * or a clean, stores an "event" extra under its "key" extra, and starts CheckManager for the
 * com.appbrain.CHECK action.
 */
package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.appbrain.internal.CheckManager;
import com.appbrain.internal.EventTracker;
import com.appbrain.internal.SdkInitializer;

/**
 * The library's service: stores tracked events and runs the periodic check.
 */
public class AppBrainService extends Service {
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    SdkInitializer.getInstance().initialize(this, false, false);
    if (intent != null) {
      String event = intent.getStringExtra("event");
      if (event != null) {
        EventTracker.savePref(intent.getStringExtra("key"), event);
      }
      if ("com.appbrain.CHECK".equals(intent.getAction())) {
        CheckManager.getInstance().start(this);
      }
    }
    // stopSelf(startId) stops the service only if no later start has arrived. START_NOT_STICKY
    // keeps the system from restarting it after it is killed.
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
