/*
 * Keeps per-placement mediation stats in a private SharedPreferences file, one JSON entry per key.
 * createKey starts and saves an entry, and each report method then reads that entry back, appends
 * one event holding its text and this process's session info, and saves it again. Reports whose
 * entry can't be read are dropped. The closed and all-failed reports also mark the entry PENDING,
 * and removeExpired deletes entries that are expired or can't be read. createKey, record and
 * removeExpired are synchronized on the one instance, so their read-modify-write steps don't
 * interleave.
 */
package com.appbrain.mediationcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.appbrain.AdSlot;
import com.appbrain.internal.SdkInitializer;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Records what happens to each mediation placement in its own {@link CacheEntry}, stored as JSON
 * under the placement's key.
 */
public final class MediationStats {
	static final String TAG = MediationStats.class.getSimpleName();
	/**
	 * Created once by getInstance; never replaced.
	 */
	private static MediationStats instance;
	final SharedPreferences preferences;
	/**
	 * Built once with this process's id and attached to each recorded event.
	 */
	private final com.appbrain.model.SessionInfo session =
	    com.appbrain.model.SessionInfo.newBuilder().setProcessId(Process.myPid()).build();

	private MediationStats(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Initializes the SDK first so that getContext has a context for opening the preferences file.
	 */
	public static synchronized MediationStats getInstance(Context context) {
		if (instance == null) {
			SdkInitializer.getInstance().initialize(context, false, false);
			instance = new MediationStats(SdkInitializer.getInstance().getContext()
			    .getSharedPreferences("appbrain.mediation", Context.MODE_PRIVATE));
		}
		return instance;
	}

	/**
	 * Starts the entry of a placement and returns its key.
	 */
	final synchronized String createKey(AdSlot slot, com.appbrain.common.AdType type) {
		// The entry is saved at once, because record drops any report whose key has no readable
		// entry.
		CacheEntry entry = CacheEntry.create(
		    com.appbrain.common.RequestData.newBuilder().setSlot(slot).setAdType(type).build());
		save(entry);
		return entry.key;
	}

	final void reportWaterfall(String key, String configId) {
		record(key, false, "waterfall", configId);
	}

	final void reportLoaded(String key, int networkId) {
		record(key, false, "loaded", networkId);
	}

	final void reportLoadFailed(String key, int networkId, MediationError error) {
		record(key, false, "loadFailed", networkId, error);
	}

	final void reportShown(String key) {
		record(key, false, "shown");
	}

	final void reportShowFailed(String key, int networkId, MediationError error) {
		record(key, false, "showFailed", networkId, error);
	}

	final void reportShowTimeout(String key, int networkId) {
		record(key, false, "showTimeout", networkId);
	}

	final void reportImpression(String key, int networkId) {
		record(key, false, "impression", networkId);
	}

	final void reportClick(String key) {
		record(key, false, "click");
	}

	final void reportClosed(String key) {
		record(key, true, "closed");
	}

	final void reportAllFailed(String key) {
		record(key, true, "allFailed");
	}

	/**
	 * Records the report's name and values in the entry; a last report leaves it PENDING.
	 */
	private synchronized void record(String key, boolean last, Object... report) {
		// An entry that restore returns null for ends the report without saving anything.
		CacheEntry entry = CacheEntry.restore(key, preferences.getString(key, ""));
		if (entry == null) {
			return;
		}
		// The report's parts are joined with spaces, e.g. "loadFailed", 3 and NO_FILL become
		// "loadFailed 3 NO_FILL", and stored as UTF-8 bytes.
		entry.update(com.appbrain.proto.ByteData.copyFrom(
		    TextUtils.join(" ", report).getBytes(StandardCharsets.UTF_8)), session);
		// Only reportClosed and reportAllFailed pass true.
		if (last) {
			entry.state = CacheEntryState.PENDING;
		}
		save(entry);
	}

	private void save(CacheEntry entry) {
		// apply writes in the background, so a crash right after may lose this change.
		preferences.edit().putString(entry.key, entry.toJson()).apply();
	}

	/**
	 * Drops the entries that are expired or unreadable.
	 */
	public synchronized void removeExpired() {
		// Every removal goes into one editor and is applied once at the end.
		SharedPreferences.Editor editor = preferences.edit();
		for (Map.Entry<String, ?> stored : preferences.getAll().entrySet()) {
			// String.valueOf lets a value that isn't a string reach restore; if restore returns
			// null, the key is removed.
			CacheEntry entry = CacheEntry.restore(stored.getKey(), String.valueOf(stored.getValue()));
			if (entry == null || entry.isExpired()) {
				editor.remove(stored.getKey());
			}
		}
		editor.apply();
	}
}
