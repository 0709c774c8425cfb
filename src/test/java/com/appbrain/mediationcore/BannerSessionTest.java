/*
 * Tests BannerSession's walk down a banner waterfall from the StubServer, built from
 * StubBannerAdapter options. Each option's first-pick and later parameters are one of "fill",
 * "nofill", "error" or "silent", and the tests rely on that word for how the option behaves. The
 * listener records each banner view (null when there is none), "no config" and "clicked" in one
 * list, in order. setUp stores 2000 under medbaloti and 30000 under medbarefti, and the tests
 * advance the main looper by those same amounts.
 */
package com.appbrain.mediationcore;

import static com.appbrain.TestEnv.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.appbrain.AdSlot;
import com.appbrain.TestEnv;
import com.appbrain.common.AdType;
import com.appbrain.internal.RemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StubBannerAdapter;
import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BannerSessionTest {
  private static final String STUB = StubBannerAdapter.class.getName();
  private final Context app = RuntimeEnvironment.getApplication();
  private final List<Object> events = new ArrayList<>();
  private StubServer server;

  private final BannerSessionListener listener = new BannerSessionListener() {
    @Override
    public void onBannerChanged(View banner) {
      events.add(banner);
    }

    @Override
    public void onNoConfig() {
      events.add("no config");
    }

    @Override
    public void onClicked() {
      events.add("clicked");
    }
  };

  @Before
  public void setUp() throws Exception {
    server = TestEnv.server();
    RemoteConfig.getInstance().getPreferences().edit().putString("medbaloti", "2000")
        .putString("medbarefti", "30000").commit();
  }

  /**
   * The events parameter is the total number of listener calls to wait for and shadows the list
   * field, so the lambda reads the list as this.events; a waterfall is added only when options are
   * given.
   */
  private BannerSession start(int events, JSONObject... options) throws Exception {
    if (options.length > 0) {
      server.waterfalls.add(TestEnv.waterfall("BANNER", options));
    }
    BannerSession session = BannerSession.create(app, AdSlot.DEFAULT, listener);
    TestEnv.await(() -> this.events.size() == events);
    return session;
  }

  @Test
  public void noFillFallsThroughToNextOptionWithItsOtherParameters() throws Exception {
    // The weight-1 option is picked first and has no fill, so the second option runs with its
    // later parameters, "fill", instead of "silent".
    BannerSession session = start(1, option(1, STUB, "nofill", "nofill"),
        option(0, STUB, "silent", "fill"));
    assertEquals("Stand-in banner", ((TextView) events.get(0)).getText().toString());
    assertTrue(session.isShowing());

    ((View) events.get(0)).performClick();
    assertEquals("clicked", events.get(1));
    session.destroy();
    // The last adapter created is the one whose banner was shown, and destroying the session must
    // have destroyed it.
    StubBannerAdapter shown = StubBannerAdapter.created.get(StubBannerAdapter.created.size() - 1);
    assertTrue(shown.destroyed);
  }

  @Test
  public void missingAdapterIsSkippedAndRefreshLoadsNewBanner() throws Exception {
    // An adapter class that can't be loaded is skipped, so the banner comes from the second
    // option.
    start(1, option(1, "no.such.Adapter", "fill", "fill"), option(0, STUB, "fill", "fill"));
    assertNotNull(events.get(0));
    // Advancing 30000 ms brings a refresh, which must deliver a different banner view.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
    TestEnv.await(() -> events.size() == 2);
    assertNotSame(events.get(0), events.get(1));
  }

  @Test
  public void silentAdapterTimesOutAfterSettingAndNextLoads() throws Exception {
    int created = StubBannerAdapter.created.size();
    start(0, option(1, STUB, "silent", "silent"), option(0, STUB, "fill", "fill"));
    TestEnv.await(() -> StubBannerAdapter.created.size() > created);
    // The first option stays silent; after 2000 ms the session moves on and the second option's
    // banner becomes the first event.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertTrue(events.get(0) instanceof TextView);
  }

  @Test
  public void eachRoundLeftWaitingOnTimedOutRequestEndsInFailure() throws Exception {
    int created = StubBannerAdapter.created.size();
    BannerSession session = start(0, option(1, STUB, "silent", "silent"));
    TestEnv.await(() -> StubBannerAdapter.created.size() == created + 1);
    // With one silent option, 8000 ms ends the round, giving exactly one event.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
    assertEquals(1, events.size());
    // A second round in the same session, as a refresh starts it.
    MediationConfigLoader.getInstance().loadWaterfall(AdSlot.DEFAULT, AdType.BANNER,
        new BannerConfigCallback(session));
    // The second round also creates an adapter that stays silent, and after 8000 ms it must end
    // with a second null.
    TestEnv.await(() -> StubBannerAdapter.created.size() == created + 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
    assertEquals(Arrays.asList(null, null), events);
  }

  @Test
  public void allFailingGivesNullBannerAndNoWaterfallGivesNoConfig() throws Exception {
    start(1, option(1, STUB, "nofill", "nofill"), option(0, STUB, "error", "error"));
    // When both options fail the listener gets a null banner.
    assertEquals(null, events.get(0));
    server.waterfalls.clear();
    // With the waterfalls cleared, a new session gets "no config" as the second event.
    start(2);
    assertEquals("no config", events.get(1));
  }
}
