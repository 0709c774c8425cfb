// Stand-in for an ad network's interstitial adapter, for the tests and the example (see README).
package standin;

import android.content.Context;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mediation.InterstitialLoadListener;
import com.appbrain.mediationcore.MediationError;

/**
 * Stand-in for an ad network's interstitial adapter. It answers as its server parameters say:
 * "fill", "nofill", "error" (the request throws) or "silent". The shown one waits for the user to
 * close or click it.
 */
public final class StubInterstitialAdapter implements AppBrainInterstitialAdapter {
  /** The interstitial on screen, or null. */
  public static StubInterstitialAdapter showing;
  private InterstitialLoadListener listener;

  @Override
  public void requestInterstitialAd(Context context, String serverParameter,
      InterstitialLoadListener listener) {
    this.listener = listener;
    if ("error".equals(serverParameter)) {
      throw new IllegalStateException("Stand-in network error");
    } else if ("fill".equals(serverParameter)) {
      listener.onLoaded();
    } else if ("nofill".equals(serverParameter)) {
      listener.onFailed(MediationError.NO_FILL);
    }
  }

  @Override
  public boolean showInterstitial() {
    showing = this;
    listener.onOpened();
    return true;
  }

  public void click() {
    listener.onClicked();
  }

  public void close() {
    showing = null;
    listener.onClosed();
  }

  @Override
  public void onDestroy() {
    if (showing == this) {
      showing = null;
    }
  }
}
