/*
 * A lifecycle callback that ListenerRegistry.register adds to the activity's Application. It runs
 * its listener when that one activity is destroyed and ignores every other event and activity. It
 * does not remove itself; only ListenerRegistry.unregister does.
 */
package com.appbrain.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one activity for a listener, until it is unregistered.
 */
public final class RegistrationHandle implements Application.ActivityLifecycleCallbacks {
  /**
   * Callbacks are registered and unregistered on this Application, so ListenerRegistry reads it
   * from here.
   */
  final Application application;
  private final Activity activity;
  private final Runnable listener;

  RegistrationHandle(Activity activity, Runnable listener) {
    this.application = activity.getApplication();
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onActivityDestroyed(Activity destroyed) {
    // Compared by identity, so another instance of the same activity class does not run the
    // listener.
    if (destroyed == activity) {
      listener.run();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle state) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle state) {
  }
}
