package com.appbrain.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.appbrain.AppBrainService;
import com.appbrain.e.MessageFormatException;
import com.appbrain.proto.Event;
import com.appbrain.proto.EventRecord;
import com.appbrain.proto.EventRecordBuilder;
import com.appbrain.proto.EventType;
import com.appbrain.util.EncodingUtil;

import java.text.ParseException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Contains various tracking utils.
 */
public class EventTracker {
  /**
   * Only preference keys starting with one of these type names are treated as stored events.
   */
  private static final EventType[] trackedTypes =
      {EventType.CLICK, EventType.INSTALL, EventType.UNINSTALL, EventType.FINAL_CHECK,
          EventType.INVALID_URL};

  public static void scheduleCheck(Context context) {
    // An interval of 0 is non-negative, so the alarm is set to start now with a zero repeat
    // interval.
    setAlarm(context, "com.appbrain.CHECK", 0L);
  }

  /**
   * Sends an event to the AppBrain service.
   * 
   * @param context the context
   * @param eventType the event
   * @param pkg the package
   * @param event the event to use
   */
  public static void sendEvent(Context context, EventType eventType, String pkg,
      EventRecord event) {
    Intent intent = new Intent(context, AppBrainService.class);
    intent.putExtra("event", EncodingUtil.encode(event.toByteArray()));
    // The key is the event type name followed by the package, the prefix form cleanStoredEvents
    // matches.
    intent.putExtra("key", eventType + pkg);
    context.startService(intent);
  }

  /**
   * Set/unset an alarm for the specified action.
   * 
   * @param context the context
   * @param action the action
   * @param interval interval between repetitions (negative period cancels the
   *          alarm)
   */
  public static void setAlarm(Context context, String action, long interval) {
    AlarmManager alarmManager =
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      Intent intent = new Intent(context, AppBrainService.class);
      intent.setAction(action);
      PendingIntent pendingIntent =
          PendingIntent.getService(context, 0, intent, 0);
      // Any existing alarm for this action is cancelled first, so a negative interval only cancels
      // and repeated calls never leave two alarms.
      alarmManager.cancel(pendingIntent);
      if (interval >= 0) {
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
      }
    }
  }

  /**
   * Saves the given value for the given key in preferences, without overriding
   * any previously set value for that key.
   */
  public static void savePref(String key, String value) {
    SharedPreferences prefs = RemoteConfig.getInstance().getPreferences();
    // Only writes when no string is stored yet; an existing value is kept.
    if (prefs.getString(key, null) == null) {
      prefs.edit().putString(key, value).apply();
    }
  }

  static EventRecord parseEvent(Object stringEvent) {
    // Non-string values and undecodable strings both give null.
    if (stringEvent instanceof String) {
      String str = (String) stringEvent;
      try {
        return EventRecord.parseFrom(EncodingUtil.decode(str));
      } catch (MessageFormatException e) {
        // ignore
      } catch (ParseException e) {
        // ignore
      }
    }
    // Not a valid stored event.
    return null;
  }

  /**
   * Cleans up events saved in the preferences and removed ones that are no
   * longer necessary.
   */
  public static boolean cleanStoredEvents(Context context) {
    boolean success = true;
    SharedPreferences prefs = RemoteConfig.getInstance().getPreferences();
    SharedPreferences.Editor editor = prefs.edit();
    // All edits go to one editor and are applied once after the loop.
    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
      String key = entry.getKey();
      boolean isTrackedType = false;
      for (EventType type : trackedTypes) {
        if (key.startsWith(type.toString())) {
          isTrackedType = true;
          break;
        }
      }
      if (!isTrackedType) {
        continue;
      }
      EventRecord event = parseEvent(entry.getValue());
      // If it's an invalid event, remove it.
      if (event == null) {
        editor.remove(key);
        continue;
      }
      Event coreEvent = event.getEvent();
      // Events older than 36 hours count as expired.
      boolean expired =
          System.currentTimeMillis() > coreEvent.getTimestamp()
              + TimeUnit.HOURS.toMillis(36);
      if (event.isFinal()) {
        // Final events are removed once expired, except clicks, which must also be in state 3.
        if (expired
            && (!key.startsWith(EventType.CLICK.toString()) || event.getState() == 3)) {
          editor.remove(key);
        }
        continue;
      }
      // Matched events are either marked as viewed or removed.
      try {
        if (EventMatcher.getInstance(context).find(coreEvent) != null) {
          // Fresh matched clicks are rewritten with viewed set; expired matched clicks and all
          // other matched events are removed.
          if (coreEvent.getType() == EventType.CLICK && !expired) {
            EventRecordBuilder builder = event.toBuilder();
            builder.setViewed(true);
            editor.putString(key, EncodingUtil.encode(builder.build().toByteArray()));
            continue;
          }
          editor.remove(key);
        }
      } catch (Exception e) {
        success = false;
        e.printStackTrace();
        // On a matcher failure the scan stops and false is returned, but edits made so far are
        // still applied.
        break;
      }
    }
    editor.apply();
    return success;
  }
}
