// Stand-in for an ad network's banner adapter, for the tests and the example (see README).
package standin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.BannerLoadListener;
import com.appbrain.mediationcore.MediationError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an ad network's banner adapter. It does what its server parameters say: "fill" (a
 * view that reports clicks, then onLoaded), "nofill", "error" (the load does not start) or
 * "silent" (it never answers).
 */
public final class StubBannerAdapter implements AppBrainBannerAdapter {
  /** Every adapter made, for a test to look at. */
  public static final List<StubBannerAdapter> created = new CopyOnWriteArrayList<>();
  private View view;
  public boolean destroyed;

  public StubBannerAdapter() {
    created.add(this);
  }

  @Override
  public boolean loadBanner(Context context, String serverParameter, BannerLoadListener listener) {
    if ("fill".equals(serverParameter)) {
      TextView banner = new TextView(context);
      banner.setText("Stand-in banner");
      banner.setOnClickListener(clicked -> listener.onClicked());
      view = banner;
      listener.onLoaded();
    } else if ("nofill".equals(serverParameter)) {
      listener.onFailed(MediationError.NO_FILL);
    }
    return !"error".equals(serverParameter);
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onDestroy() {
    destroyed = true;
  }
}
