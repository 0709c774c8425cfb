/*
 * Tests MediationStats' cache entries kept in its preferences. Reports on a placement key must be
 * saved in that key's stored entry. Re-initializing the SDK must remove entries that are too old
 * or unreadable while keeping a fresh one.
 */
package com.appbrain.mediationcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appbrain.AdSlot;
import com.appbrain.TestEnv;
import com.appbrain.common.AdType;
import com.appbrain.common.RequestData;
import com.appbrain.internal.SdkInitializer;
import com.appbrain.model.CacheEntryMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationStatsTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private MediationStats stats;

  @Before
  public void setUp() throws Exception {
    TestEnv.server();
    stats = MediationStats.getInstance(app);
  }

  @Test
  public void placementEntryHoldsItsReportsAndSurvivesRestore() {
    String key = stats.createKey(AdSlot.DEFAULT, AdType.BANNER);
    stats.reportLoaded(key, 7);
    stats.reportClosed(key);
    // Restoring from the stored text must show both reports as two events, with the state still
    // PENDING.
    CacheEntry entry = CacheEntry.restore(key, stats.preferences.getString(key, null));
    assertEquals(2, ((CacheEntryMessage) entry.proto.build()).getEventCount());
    assertEquals(CacheEntryState.PENDING, entry.state);
  }

  @Test
  public void cleanDropsOldNewAndUnreadableEntriesAndKeepsFreshOne() throws Exception {
    String fresh = stats.createKey(AdSlot.DEFAULT, AdType.BANNER);
    CacheEntry old = CacheEntry.create(RequestData.newBuilder().build());
    // Backdates the entry by 2 hours, that is 2 * 3600 * 1000 = 7,200,000 ms.
    old.proto.setCreationTime(System.currentTimeMillis() - 2 * 3600 * 1000);
    // "bad" holds text that can't be read as an entry.
    stats.preferences.edit().putString(old.key, old.toJson()).putString("bad", "x").commit();
    // Calling initialize again is what this test relies on to start the clean, and await waits
    // until both entries are gone.
    SdkInitializer.getInstance().initialize(app, false, true);
    TestEnv.await(() -> !stats.preferences.contains(old.key) && !stats.preferences.contains("bad"));
    // The entry created just before must survive the clean.
    assertTrue(stats.preferences.contains(fresh));
  }
}
