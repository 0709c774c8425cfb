/*
 * Keeps one reporter per process that sends stats requests through AdService and stores the
 * settings in each update that comes back. The public methods only queue tasks on a single-thread
 * executor, so queued work runs one task at a time in the order it was queued. The static helpers
 * send, flush and resetTimer share the failed list and the timer field, and resetTimer schedules
 * each refresh on that same executor.
 */
package com.appbrain.internal;

import android.content.Context;

import com.appbrain.e.MessageFormatException;
import com.appbrain.errors.ServerException;
import com.appbrain.proto.StatsEvent;
import com.appbrain.proto.StatsRequest;
import com.appbrain.proto.StatsRequestBuilder;
import com.appbrain.proto.UpdateResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends the app's stats to the server, one request at a time; a request that
 * fails is kept and sent again by the next flush.
 */
public final class StatsReporter {
  /**
   * Created once by getInstance and kept for the life of the process.
   */
  private static StatsReporter instance;
  private final Context context;
  /**
   * A single thread, so tasks queued by the public methods never overlap.
   */
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  /**
   * Requests whose send threw ServerException, waiting for the next flush.
   */
  private final List<StatsRequest> failed = new ArrayList<StatsRequest>();
  /**
   * The pending refresh; resetTimer cancels it before scheduling a new one.
   */
  private Future<?> timer;

  private StatsReporter(Context context) {
    this.context = context;
    executor.execute(new ResetTimerTask(this));
  }

  /**
   * Synchronized so two threads can't create two reporters; a later caller's context is ignored
   * once the instance exists.
   */
  public static synchronized StatsReporter getInstance(Context context) {
    if (instance == null) {
      instance = new StatsReporter(context.getApplicationContext());
    }
    return instance;
  }

  public void count(String name, int value) {
    executor.execute(new CountRequestTask(this, name, value));
  }

  public void sendEvent(StatsEvent event) {
    executor.execute(new EventRequestTask(this, event));
  }

  public void sendFlag() {
    executor.execute(new FlagRequestTask(this));
  }

  public void flush() {
    executor.execute(new FlushTask(this));
  }

  /**
   * Returns a builder that already holds the package name; callers add the rest of the request.
   */
  static StatsRequestBuilder newRequest(StatsReporter reporter) {
    return StatsRequest.newBuilder().setPackageName(reporter.context.getPackageName());
  }

  /** Sends the request and stores the settings of the update. */
  static void send(StatsReporter reporter, StatsRequest request) {
    // Only a ServerException keeps the request for a retry; a MessageFormatException prints its
    // trace and the request is dropped.
    try {
      UpdateResponse update = AdService.getInstance(reporter.context).fetchUpdate(request);
      // A null update stores nothing.
      if (update != null) {
        RemoteConfig.getInstance().storeSettings(update.getSettingsMap());
      }
    } catch (ServerException e) {
      reporter.failed.add(request);
    } catch (MessageFormatException e) {
      e.printStackTrace();
    }
  }

  static void flush(StatsReporter reporter) {
    // Copy before clearing, because send may add a request that fails again to this same list
    // while the loop runs.
    List<StatsRequest> requests = new ArrayList<StatsRequest>(reporter.failed);
    reporter.failed.clear();
    for (StatsRequest request : requests) {
      send(reporter, request);
    }
  }

  /** Schedules the next refresh after the delay, in place of the one scheduled. */
  static void resetTimer(StatsReporter reporter, long delayMs) {
    if (reporter.timer != null) {
      // False lets a refresh that is already running finish.
      reporter.timer.cancel(false);
    }
    reporter.timer =
        reporter.executor.schedule(new RefreshTask(reporter), delayMs, TimeUnit.MILLISECONDS);
  }

  /**
   * Sends a request that carries only the package name and stores the settings from the reply.
   */
  void refresh() {
    send(this, newRequest(this).build());
  }
}
