/*
 * Tests how EventTracker and AppBrainService keep event records in RemoteConfig's preferences,
 * each stored as Base64 of the record's bytes under a key made of the event type followed by the
 * package name, such as "INSTALLsent.app". The helpers build CLICK records of a given age and
 * write and read them. A check is run by starting the service with the CHECK action and waiting
 * until CheckManager no longer reports it running.
 */
package com.appbrain.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.appbrain.AppBrainService;
import com.appbrain.TestEnv;
import com.appbrain.proto.Event;
import com.appbrain.proto.EventRecord;
import com.appbrain.proto.EventType;
import com.appbrain.util.EncodingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final CheckManager checks = CheckManager.getInstance();
  private SharedPreferences prefs;

  @Before
  public void setUp() throws Exception {
    TestEnv.server();
    prefs = RemoteConfig.getInstance().getPreferences();
  }

  /**
   * age is subtracted from the current time, so 200000000 ms gives a record about 55 hours old.
   */
  private static EventRecord record(String pkg, boolean isFinal, long age) {
    return EventRecord.newBuilder().setFinal(isFinal).setEvent(Event.newBuilder()
        .setType(EventType.CLICK).setPackageName(pkg)
        .setTimestamp(System.currentTimeMillis() - age).build()).build();
  }

  private void store(String key, EventRecord record) {
    prefs.edit().putString(key, EncodingUtil.encode(record.toByteArray())).commit();
  }

  private EventRecord stored(String key) throws Exception {
    return EventRecord.parseFrom(EncodingUtil.decode(prefs.getString(key, null)));
  }

  private void check() throws Exception {
    Intent intent = new Intent("com.appbrain.CHECK").setClass(app, AppBrainService.class);
    Robolectric.buildService(AppBrainService.class, intent).create().startCommand(0, 1);
    // running stays true while the check works, so the main looper is run until it clears.
    TestEnv.await(() -> !checks.running.get());
  }

  @Test
  public void sentEventIsStoredByServiceAndNotReplaced() throws Exception {
    // Two records go to the same key, first one that isn't final and then one that is.
    EventTracker.sendEvent(app, EventType.INSTALL, "sent.app", record("sent.app", false, 0));
    EventTracker.sendEvent(app, EventType.INSTALL, "sent.app", record("sent.app", true, 0));
    // Each sendEvent queues a service intent, and this loop starts the service for each of them in
    // order.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
      Robolectric.buildService(AppBrainService.class, intent).create().startCommand(0, 1);
    }
    // The first record stays stored, so a later record for the same key doesn't replace it.
    assertFalse(stored("INSTALLsent.app").isFinal());
  }

  @Test
  public void scheduleCheckSetsRepeatingAlarmForTheCheck() {
    EventTracker.scheduleCheck(app);
    // The alarm's PendingIntent is unwrapped to its saved intent, which must target the CHECK
    // action on AppBrainService.
    Intent intent = shadowOf(shadowOf(app.getSystemService(AlarmManager.class))
        .getNextScheduledAlarm().operation).getSavedIntent();
    assertEquals("com.appbrain.CHECK", intent.getAction());
    assertEquals(AppBrainService.class.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void checkCleansStoredEventsAndCountsFailures() throws Exception {
    PackageInfo installed = new PackageInfo();
    installed.packageName = "installed.app";
    shadowOf(app.getPackageManager()).installPackage(installed);
    // The setup is a value that isn't an event, an old final install, and two fresh clicks, one
    // for an installed package and one not.
    prefs.edit().putString("CLICKunreadable", "not an event").commit();
    store("INSTALLold.app", record("old.app", true, 200000000L));
    store("CLICKinstalled.app", record("installed.app", false, 0));
    store("CLICKother.app", record("other.app", false, 0));
    check();
    // The unreadable and old entries are removed, the click on the installed package is marked
    // viewed, and the other click is kept.
    assertFalse(prefs.contains("CLICKunreadable"));
    assertFalse(prefs.contains("INSTALLold.app"));
    assertTrue(stored("CLICKinstalled.app").toJson().getBoolean("viewed"));
    assertTrue(prefs.contains("CLICKother.app"));
    long success = prefs.getLong(checks.lastSuccessKey, 0);
    assertTrue(success > 0);
    // A clean check records its time as the last success and sets the failure count to 0.
    assertEquals(0, prefs.getLong(checks.failureCountKey, -1));

    // An installed event of an unknown type breaks the check.
    prefs.edit().putString("CLICKbroken", EncodingUtil.encode(
        "{\"event\":{\"type\":\"UNKNOWN\",\"packageName\":\"installed.app\"}}".getBytes())).commit();
    try {
      check();
    } finally {
      // The broken entry is removed even if the check throws, so it can't affect later checks.
      prefs.edit().remove("CLICKbroken").commit();
    }
    // The failed check leaves the last success time as it was and raises the failure count from 0
    // to 1.
    assertEquals(success, prefs.getLong(checks.lastSuccessKey, 0));
    assertEquals(1, prefs.getLong(checks.failureCountKey, 0));
  }
}
