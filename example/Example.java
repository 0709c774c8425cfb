/*
 * Runs the library end to end under Robolectric. A StubServer gets one house ad and one banner and
 * one interstitial waterfall, and the SDK is pointed at it through the "appbrain" preferences.
 * Then a house ad is loaded, rendered and clicked, a banner session is created, and an
 * interstitial is requested, shown and closed. The class is its own banner and interstitial
 * listener, and every callback goes through answer. The await calls poll for those answers while
 * running the main looper, so results posted to the main thread can arrive.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appbrain.AdLoadError;
import com.appbrain.AdSlot;
import com.appbrain.internal.AdController;
import com.appbrain.internal.AdView;
import com.appbrain.internal.AdViewResult;
import com.appbrain.internal.SdkInitializer;
import com.appbrain.mediationcore.BannerSession;
import com.appbrain.mediationcore.BannerSessionListener;
import com.appbrain.mediationcore.InterstitialManager;
import com.appbrain.mediationcore.InterstitialManagerListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StubBannerAdapter;
import standin.StubInterstitialAdapter;
import standin.StubServer;

/**
 * The app's part, run under Robolectric against the stand-in server: a house ad shown and
 * clicked, a mediated banner, and a mediated interstitial shown and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class Example implements BannerSessionListener, InterstitialManagerListener {
  /**
   * Callback texts in the order they arrive; the await conditions read this list.
   */
  private final List<String> answers = new ArrayList<>();

  @Test
  public void run() throws Exception {
    StubServer server = StubServer.start();
    server.ads.add(new JSONObject().put("packageName", "com.example.game").put("title", "Play the game")
        .put("text", "A new puzzle game").put("clickUrl", "https://example.com/game")
        .put("spotPrefix", "spot=example"));
    server.waterfalls.add(waterfall("BANNER", StubBannerAdapter.class));
    server.waterfalls.add(waterfall("INTERSTITIAL", StubInterstitialAdapter.class));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Both URLs are written before initialize binds RemoteConfig to this same "appbrain" file, so
    // its lookups see them; commit writes synchronously, unlike apply.
    activity.getSharedPreferences("appbrain", 0).edit().putString("pserver", server.url())
        .putString("adserver", server.url()).commit();
    // With both flags true, initialize also calls EventTracker.scheduleCheck and starts
    // CacheCleaner's background thread.
    SdkInitializer.getInstance().initialize(activity, true, true);

    List<Object> ads = new ArrayList<>();
    // Null options mean the defaults: layout type -1 and style 0. The callback gets an AdView or
    // null.
    new AdController(activity, null).loadAd("example", ads::add);
    await(() -> !ads.isEmpty());
    // Asks for a view 320 by 50 pixels.
    AdViewResult ad = ((AdView) ads.get(0)).createView(320, 50);
    // Relies on the text layout that AdLayout builds: child 0 is the icon and child 1 the column
    // of title then text, so the title is that column's child 0.
    ViewGroup texts = (ViewGroup) ((ViewGroup) ad.getView()).getChildAt(1);
    System.out.println("House ad: " + ((TextView) texts.getChildAt(0)).getText() + ", spot " + ad.getSpot());
    // Runs the click listener that AdLayout set on the root view. Robolectric records the intents
    // started, and the next line reads them back in order.
    ad.getView().performClick();
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Click opened " + shadowOf(app).getNextStartedActivity().getDataString()
        + " and sent its event to " + shadowOf(app).getNextStartedService().getComponent());

    System.out.println("Banner waterfall: an option that does not fill, then one that does");
    BannerSession.create(activity, AdSlot.DEFAULT, this);
    // Waits for the first banner callback, whether onBannerChanged or onNoConfig.
    await(() -> !answers.isEmpty());

    InterstitialManager interstitial = InterstitialManager.create(activity, AdSlot.DEFAULT, this);
    interstitial.request();
    await(() -> answers.contains("Interstitial: loaded"));
    interstitial.show();
    StubInterstitialAdapter.showing.close();
  }

  /**
   * Both options share one config that names the adapter under bannerClass and interstitialClass,
   * so the same helper serves either ad type. Option one has weight 1 and "nofill" for both
   * parameter keys; option two has weight 0 and "fill".
   */
  private static JSONObject waterfall(String adType, Class<?> adapter) throws Exception {
    JSONObject config = new JSONObject().put("bannerClass", adapter.getName())
        .put("interstitialClass", adapter.getName());
    return new JSONObject().put("adType", adType).put("option", new JSONArray()
        .put(new JSONObject().put("weight", 1).put("adapterConfig", config)
            .put("firstPickServerParameters", "nofill").put("serverParameters", "nofill"))
        .put(new JSONObject().put("weight", 0).put("adapterConfig", config)
            .put("serverParameters", "fill")));
  }

  /**
   * Polls up to 1000 times, 10 ms apart, which is about 10 seconds. On timeout it returns without
   * error, so the caller carries on.
   */
  private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      // Runs the tasks queued on the main looper; without this, callbacks posted to the main
      // thread would stay queued.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private void answer(String what) {
    answers.add(what);
    System.out.println(what);
  }

  @Override
  public void onBannerChanged(View banner) {
    // A null banner is reported as "none"; any other banner must be a TextView.
    answer("Banner: " + (banner == null ? "none" : ((TextView) banner).getText()));
  }

  @Override
  public void onNoConfig() {
    answer("Banner: no waterfall");
  }

  @Override
  public void onClicked() {
    answer("clicked");
  }

  @Override
  public void onLoaded() {
    answer("Interstitial: loaded");
  }

  @Override
  public void onFailed(AdLoadError error) {
    answer("Interstitial: failed " + error);
  }

  @Override
  public void onOpened() {
    answer("Interstitial: opened");
  }

  @Override
  public void onClosed() {
    answer("Interstitial: closed");
  }
}
