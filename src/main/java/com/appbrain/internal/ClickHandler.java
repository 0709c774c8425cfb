package com.appbrain.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appbrain.proto.Event;
import com.appbrain.proto.EventRecord;
import com.appbrain.proto.EventType;

/**
 * Follows clicks on ads.
 */
final class ClickHandler {
  private ClickHandler() {
  }

  /** Records the click on the ad's package and opens the URL, unless the ad opens the store. */
  static void handleClick(Context context, String clickUrl, ClickInfo info) {
    // An ad without a package records no click but is still followed.
    if (info.packageName != null) {
      Event event = Event.newBuilder().setType(EventType.CLICK).setPackageName(info.packageName)
          .setTimestamp(System.currentTimeMillis()).build();
      EventTracker.sendEvent(context, EventType.CLICK, info.packageName,
          EventRecord.newBuilder().setEvent(event).build());
    }
    // Store ads open nothing here; the caller opens the store itself, as JsBridge.click does.
    if (!info.openStore) {
      view(context, Uri.parse(clickUrl));
    }
  }

  /** Opens the store page of the package, with the tag and campaign as referrer. */
  static void openStore(Context context, String packageName, String tag, int campaignId) {
    // The referrer is encoded, then encoded again as a whole. Tag "a b" with campaign 7 gives
    // tag=a%20b&campaign=7, sent as tag%3Da%2520b%26campaign%3D7.
    String referrer = "tag=" + Uri.encode(tag) + "&campaign=" + campaignId;
    view(context, Uri.parse("market://details?id=" + Uri.encode(packageName) + "&referrer="
        + Uri.encode(referrer)));
  }

  private static void view(Context context, Uri uri) {
    // NEW_TASK is needed because the context may be an application or service context, not an
    // activity.
    context.startActivity(
        new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
