package com.appbrain.mediationcore;

import android.util.Base64;

import com.appbrain.proto.InvalidMessageException;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache entries order by creation time, so sorting a collection of them puts the oldest first.
 */
final class CacheEntry implements Comparable<CacheEntry> {
	final com.appbrain.model.CacheEntryMessageBuilder proto;

	/**
	 * The key identifying the cache entry, made of the creation time and a
	 * random value.
	 */
	final String key;

	/**
	 * The state of the cache entry. It starts as NEW.
	 */
	int state = CacheEntryState.NEW;

	private static Random random = new Random();
	
	private CacheEntry(com.appbrain.model.CacheEntryMessageBuilder proto, String key) {
		this.proto = proto;
		this.key = key;
	}
	
	static CacheEntry create(com.appbrain.common.RequestData initData) {
		long time = System.currentTimeMillis();
		com.appbrain.model.CacheEntryMessageBuilder proto = com.appbrain.model.CacheEntryMessage.newBuilder().setRequestData(initData).setCreationTime(time);
		// The key joins the creation time in milliseconds and a random hex value, for example
		// "1700000000000_1a2b3c".
		String key = time + "_" + Integer.toHexString(random.nextInt());
		return new CacheEntry(proto, key);
	}
	
	/**
	 * Create a new cache entry from the json representation. Returns null if the
	 * json cannot be parsed.
	 */
	static CacheEntry restore(String key, String json) {
		// Any JSON or message parse failure leaves this null, so callers must handle a null
		// result.
		CacheEntry cacheEntry = null;
		try {
			JSONObject jsonentry = new JSONObject(json);
			com.appbrain.proto.MessageBuilder parser =
			    com.appbrain.model.CacheEntryMessage.newBuilder();
			byte[] bytes =
			    Base64.decode(jsonentry.getString("proto"), Base64.DEFAULT);
			com.appbrain.model.CacheEntryMessageBuilder proto =
			    (com.appbrain.model.CacheEntryMessageBuilder) parser.mergeFrom(bytes, bytes.length);
			cacheEntry = new CacheEntry(proto, key);
			cacheEntry.state = CacheEntryState.values()[jsonentry.getInt("state")];
		} catch (JSONException e) {
			cacheEntry = null;
		} catch (InvalidMessageException e) {
			cacheEntry = null;
		}
		return cacheEntry;
	}
	
	/**
	 * Age is measured in milliseconds from the stored creation time.
	 */
	final long getAge() {
		long now = System.currentTimeMillis();
		long age = now - proto.getCreationTime();
		// A negative age means the clock moved backwards; resetting the creation time stops the
		// entry from looking younger than new on every call.
		if (age < 0) {
			// Something is wrong with the clock, just set creation time to current
			// time.
			proto.setCreationTime(now);
			age = 0;
		}
		return age;
	}

	final void update(com.appbrain.proto.ByteData view, com.appbrain.model.SessionInfo session) {
		proto.addEvent(com.appbrain.model.EventMessage.newBuilder().setData(view).setSession(session));
	}
	
	/**
	 * Determines if the cache entry should no longer be kept in cache.
	 */
	final boolean isExpired() {
		// NEW entries expire after 1 hour (3,600,000 ms) and PENDING entries after 2 days
		// (172,800,000 ms); entries in any other state never expire here.
		return
		    (state == CacheEntryState.NEW &&
		         getAge() > TimeUnit.HOURS.toMillis(1)) ||
		    (state == CacheEntryState.PENDING &&
		         getAge() > TimeUnit.DAYS.toMillis(2));
	}
	
	final String toJson() {
		try {
			JSONObject jsonentry = new JSONObject();
			// The built message is stored as Base64 text so it fits in a JSON string.
			jsonentry.put("proto",
			    Base64.encodeToString(proto.build().toByteArray(), Base64.DEFAULT));
			jsonentry.put("state", state - 1);
			return jsonentry.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Compares this cache entry to another cache entry. The entry that was
	 * created earlier will be smaller than the one that was created later.
	 */
	@Override
	public final int compareTo(CacheEntry that) {
		// The sign of the difference is mapped to -1, 0 or 1 rather than cast to int, which could
		// overflow for gaps larger than an int.
		long diff = proto.getCreationTime() - that.proto.getCreationTime();
		return diff < 0 ? -1 : diff > 0 ? 1 : 0;
	}
}
