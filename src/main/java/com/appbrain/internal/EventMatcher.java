/*
 * Reports which installed package an Event names. It uses the PackageManager of the application
 * context, held by a singleton created on first use.
 */
package com.appbrain.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appbrain.proto.Event;

/**
 * Matches tracked events with the installed packages.
 */
final class EventMatcher {
  /**
   * Created once; the context passed to later getInstance calls is ignored.
   */
  private static EventMatcher instance;
  private final PackageManager packageManager;

  private EventMatcher(PackageManager packageManager) {
    this.packageManager = packageManager;
  }

  /**
   * Synchronized so that two first callers cannot create two instances.
   */
  static synchronized EventMatcher getInstance(Context context) {
    if (instance == null) {
      instance = new EventMatcher(context.getApplicationContext().getPackageManager());
    }
    return instance;
  }

  /** The installed package that the event names, or null. */
  String find(Event event) {
    try {
      // A package that is not installed throws NameNotFoundException, which gives null.
      return packageManager.getPackageInfo(event.getPackageName(), 0).packageName;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
