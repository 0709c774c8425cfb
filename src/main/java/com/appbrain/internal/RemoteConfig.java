package com.appbrain.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The settings from the server, and the library's other stored values, in
 * one preferences file.
 */
public final class RemoteConfig {
  private static final RemoteConfig instance = new RemoteConfig();
  /**
   * Null until bind. Until then getPreferences returns null, and getValue and storeSettings throw.
   */
  private SharedPreferences preferences;

  public static RemoteConfig getInstance() {
    return instance;
  }

  synchronized void bind(Context context) {
    // The first context wins; later binds keep the same file.
    if (preferences == null) {
      preferences = context.getSharedPreferences("appbrain", Context.MODE_PRIVATE);
    }
  }

  public SharedPreferences getPreferences() {
    return preferences;
  }

  public String getValue(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  /** Stores the settings of an update. */
  void storeSettings(Map<String, String> settings) {
    SharedPreferences.Editor editor = preferences.edit();
    for (Map.Entry<String, String> setting : settings.entrySet()) {
      editor.putString(setting.getKey(), setting.getValue());
    }
    // One edit, so the settings land together. Keys absent from the map keep their stored values.
    editor.apply();
  }
}
