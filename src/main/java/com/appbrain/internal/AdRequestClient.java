/*
 * Ad-service server client that, on each response, stores the response info into the request; that
 * request must be a StatsRequestBuilder.
 */
package com.appbrain.internal;

import android.content.Context;

import com.appbrain.e.Builder;
import com.appbrain.proto.ResponseInfo;
import com.appbrain.proto.StatsRequestBuilder;

final class AdRequestClient extends ServerClient {
  AdRequestClient(AdService service, Context context) {
    super(context);
  }

  @Override
  public final void onResponse(Builder request, ResponseInfo response) {
    ((StatsRequestBuilder) request).setResponseInfo(response);
  }
}
