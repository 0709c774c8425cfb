/*
 * Tests InterstitialManager against interstitial waterfalls from the StubServer built from
 * StubInterstitialAdapter options, recording each listener call as a string in order. The request
 * helper resets the server with one waterfall and creates a manager for the activity. It then
 * checks that show returns false before anything is loaded and starts loading.
 */
package com.appbrain.mediationcore;

import static com.appbrain.TestEnv.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appbrain.AdLoadError;
import com.appbrain.AdSlot;
import com.appbrain.TestEnv;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StubInterstitialAdapter;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
  private static final String STUB = StubInterstitialAdapter.class.getName();
  private final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
  private final List<String> events = new ArrayList<>();

  private final InterstitialManagerListener listener = new InterstitialManagerListener() {
    @Override
    public void onLoaded() {
      events.add("loaded");
    }

    @Override
    public void onFailed(AdLoadError error) {
      events.add("failed " + error);
    }

    @Override
    public void onOpened() {
      events.add("opened");
    }

    @Override
    public void onClosed() {
      events.add("closed");
    }

    @Override
    public void onClicked() {
      events.add("clicked");
    }
  };

  private InterstitialManager request(JSONObject... options) throws Exception {
    // TestEnv.server empties the server on each call, so each test sees only its own waterfall.
    TestEnv.server().waterfalls.add(TestEnv.waterfall("INTERSTITIAL", options));
    InterstitialManager manager = InterstitialManager.create(activity.get(), AdSlot.DEFAULT, listener);
    assertFalse(manager.show());
    manager.request();
    return manager;
  }

  @Test
  public void noFillFallsThroughToNextAndShownOneOpensClicksAndCloses() throws Exception {
    // The first option has no fill, so the second loads using its later parameters, "fill".
    InterstitialManager manager =
        request(option(1, STUB, "nofill", "nofill"), option(0, STUB, "silent", "fill"));
    TestEnv.await(() -> events.size() == 1);
    // Only one event, "loaded", is awaited before show; show then opens the ad, and the adapter
    // that is showing is clicked and closed.
    assertTrue(manager.show());
    StubInterstitialAdapter.showing.click();
    StubInterstitialAdapter.showing.close();
    // All four callbacks must come in this order.
    assertEquals(List.of("loaded", "opened", "clicked", "closed"), events);
  }

  @Test
  public void allFailingGivesNoFill() throws Exception {
    request(option(1, STUB, "nofill", "nofill"), option(0, STUB, "error", "error"));
    TestEnv.await(() -> events.size() == 1);
    // When every option fails the listener gets NO_FILL, even though the last option reported an
    // error.
    assertEquals("failed NO_FILL", events.get(0));
  }

  @Test
  public void destroyedActivityDestroysManager() throws Exception {
    InterstitialManager manager = request(option(1, STUB, "silent", "silent"));
    // Destroying the host activity must mark the manager destroyed while its silent option is
    // still loading.
    activity.destroy();
    assertTrue(manager.destroyed);
  }
}
