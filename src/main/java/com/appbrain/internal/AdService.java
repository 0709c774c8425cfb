/*
 * Lazily created singleton RPC client for the ad servers. Its server address and path come from
 * remote config, with defaults, once the SDK has been initialized. fetchUpdate sends a
 * StatsRequest under the "up" action and parses the reply. fetchUpdateAsync runs the same call on
 * a new thread and hands the result to a callback. The AdRequestClient builds the URL invokers for
 * every call.
 */
package com.appbrain.internal;

import android.content.Context;

import com.appbrain.e.Message;
import com.appbrain.e.MessageFormatException;
import com.appbrain.errors.ServerException;
import com.appbrain.net.UrlInvoker;
import com.appbrain.proto.StatsRequest;
import com.appbrain.proto.UpdateResponse;
import com.appbrain.rpc.RpcClient;
import com.appbrain.util.Callback;
import com.appbrain.util.Server;
import com.appbrain.util.ThreadUtil;

/**
 * Service class that talks with the AppBrain ad servers.
 */
public final class AdService extends RpcClient {
  /**
   * Created on the first getInstance call; the synchronized getInstance guards it.
   */
  private static AdService instance = null;
  private final ServerClient client;
  
  /**
   * @return the AdService
   */
  public synchronized static AdService getInstance(Context context) {
    // Config is read only when the instance is built, so later remote config changes leave the
    // existing instance's server unchanged.
    if (instance == null) {
      // Make sure the stored configurations are initialized.
      SdkInitializer.getInstance().initialize(context, false, false);
      RemoteConfig config = RemoteConfig.getInstance();
      String pserver =
          config.getValue("pserver", ServerDefaults.PROTO_SERVER.toString());
      String ppath = config.getValue("ppath", "/api/pb?action=");
      instance =
          new AdService(context, ServerClient.createServer(pserver, ppath));
    }
    return instance;
  }
  
  private AdService(Context context, Server server) {
    client = new AdRequestClient(this, context);
    setServer(server);
  }

  /**
   * Get the latest configuration from AppBrain.
   */
  public final UpdateResponse fetchUpdate(StatsRequest versionRequest)
      throws MessageFormatException, ServerException {
    byte[] resData = call(versionRequest, "up");
    // When the call returns no data, the method returns null instead of parsing an empty message.
    if (resData == null) {
      return null;
    }
    return UpdateResponse.parseFrom(resData);
  }
  
  /**
   * Fetches the latest configuration off the main thread; the callback gets
   * it, or null, on the main thread.
   */
  public final void fetchUpdateAsync(final Context context, final Callback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        UpdateResponse update = null;
        // Any exception leaves update null, so the callback still runs, receiving null.
        try {
          update = fetchUpdate(
              StatsRequest.newBuilder().setPackageName(context.getPackageName()).build());
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Copied into a final local because the anonymous Runnable below can capture only final
        // locals.
        final UpdateResponse result = update;
        ThreadUtil.postDelayed(new Runnable() {
          @Override
          public void run() {
            callback.onResult(result);
          }
        }, 0);
      }
    }).start();
  }

  @Override
  protected final UrlInvoker createUrlInvoker(Message request, String adSpot) {
    return client.createInvoker(request, adSpot);
  } 
}
