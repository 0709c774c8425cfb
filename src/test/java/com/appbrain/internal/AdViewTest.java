/*
 * Tests native and HTML ads loaded by AdController from the StubServer. Two ads are served, one
 * for a package that setUp installs and one for a new package. The load helper returns the first
 * result passed to the callback. The tests check the view built for each size, the spot string,
 * the URL and event that a click opens, store links, and the HTML a WebView loads.
 */
package com.appbrain.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.TestEnv;
import com.appbrain.proto.EventRecord;
import com.appbrain.proto.EventType;
import com.appbrain.util.EncodingUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private StubServer server;

  @Before
  public void setUp() throws Exception {
    server = TestEnv.server();
    server.ads.add(new JSONObject().put("packageName", "installed.app").put("title", "Installed"));
    server.ads.add(new JSONObject().put("packageName", "new.app").put("title", "New app")
        .put("text", "Try it").put("imageUrl", "/img/new.png").put("spotPrefix", "spot=1")
        .put("clickUrl", "http://ads.test/click"));
    // Installing the first ad's package makes the tests expect the second ad, "New app", to be the
    // one shown.
    PackageInfo installed = new PackageInfo();
    installed.packageName = "installed.app";
    shadowOf(app.getPackageManager()).installPackage(installed);
  }

  private Object load(AdOptions options, boolean web) throws InterruptedException {
    List<Object> results = new ArrayList<>();
    if (web) {
      new AdController(app, options).loadWebAd(results::add);
    } else {
      new AdController(app, options).loadAd("my tag", results::add);
    }
    // Results come through the callback only once the main looper runs, so await keeps running it
    // until one arrives.
    TestEnv.await(() -> !results.isEmpty());
    return results.get(0);
  }

  @Test
  public void loadAdShowsFirstUninstalledAdAndClickOpensItsUrl() throws Exception {
    AdViewResult result = ((AdView) load(new AdOptions(5, 0, false, 0), false)).createView(320, 50);
    // The spot starts with the ad's spotPrefix, then adds type 4096, opt=5 from these options and
    // the tag URL-encoded, so the space in "my tag" becomes +.
    assertEquals("spot=1&type=4096&opt=5&tag=my+tag", result.getSpot());
    // Child 1 of the root view holds the texts, with the title first and the description second.
    ViewGroup texts = (ViewGroup) ((ViewGroup) result.getView()).getChildAt(1);
    assertEquals("New app", ((TextView) texts.getChildAt(0)).getText().toString());
    assertEquals("Try it", ((TextView) texts.getChildAt(1)).getText().toString());

    result.getView().performClick();
    assertEquals("http://ads.test/click", shadowOf(app).getNextStartedActivity().getDataString());
    // The click also starts a service whose event extra is a Base64 EventRecord, which must be a
    // CLICK on new.app.
    EventRecord event = EventRecord.parseFrom(
        EncodingUtil.decode(shadowOf(app).getNextStartedService().getStringExtra("event")));
    assertEquals(EventType.CLICK, event.getEvent().getType());
    assertEquals("new.app", event.getEvent().getPackageName());
  }

  @Test
  public void smallSizeFallsBackToResolvedImageOrNothingUnlessForced() throws Exception {
    AdView ad = (AdView) load(null, false);
    // At 60 by 30 only an image is shown; ImageUrlUtil.scale turns "/img/new.png" into
    // "/img/new.png?h=30", and that URL must be fetched exactly once.
    assertTrue(ad.createView(60, 30).getView() instanceof ImageView);
    TestEnv.await(() -> server.count("/img/new.png?h=30") == 1);
    // At 40 by 10 no view is made unless the options' third value is true.
    assertNull(ad.createView(40, 10));
    assertNotNull(((AdView) load(new AdOptions(5, 1, true, 0), false)).createView(40, 10));
  }

  @Test
  public void storeAdClickOpensStorePage() throws Exception {
    // Marks the shown ad, at index 1, to open the store, so a click must lead to a market details
    // link for new.app with a referrer.
    server.ads.get(1).put("openStore", true);
    ((AdView) load(null, false)).createView(320, 50).getView().performClick();
    assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
        .startsWith("market://details?id=new.app&referrer="));
  }

  @Test
  public void loadWebAdHoldsHtmlAndGivesNullForZeroSize() throws Exception {
    server.html = "<p>Hello</p>";
    WebAdView ad = (WebAdView) load(null, true);
    WebView view = (WebView) ad.createView(300, 250).getView();
    // The HTML is loaded into the WebView unchanged.
    assertEquals("<p>Hello</p>", shadowOf(view).getLastLoadData().data);
    // A zero width gives no view at all.
    assertNull(ad.createView(0, 250));
  }
}
