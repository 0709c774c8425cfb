package com.appbrain.internal;

import android.content.Context;

import com.appbrain.e.bo;
import com.appbrain.proto.ResponseInfo;
import com.appbrain.proto.StatsRequestBuilder;

final class AdRequestClient extends ServerClient {
  AdRequestClient(AdService service, Context context) {
    super(context);
  }

  @Override
  public final void onResponse(bo request, ResponseInfo response) {
    ((StatsRequestBuilder) request).setResponseInfo(response);
  }
}
