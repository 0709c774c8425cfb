package com.appbrain.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Tells listeners when the activity of their context is destroyed.
 */
public final class ListenerRegistry {
  private ListenerRegistry() {
  }

  /** Runs the listener when the context's activity is destroyed; null without an activity. */
  public static RegistrationHandle register(Context context, Runnable listener) {
    // Unwraps context wrappers until an activity, or a context that wraps nothing, is reached.
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (!(context instanceof Activity)) {
      // An application or service context has no activity. Nothing is registered, and unregister
      // accepts the null.
      return null;
    }
    RegistrationHandle handle = new RegistrationHandle((Activity) context, listener);
    // Registered on the application, so it stays registered after the destroy until unregister is
    // called.
    handle.application.registerActivityLifecycleCallbacks(handle);
    return handle;
  }

  public static void unregister(RegistrationHandle handle) {
    if (handle != null) {
      handle.application.unregisterActivityLifecycleCallbacks(handle);
    }
  }
}
