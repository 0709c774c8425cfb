package com.appbrain.mediationcore;

/**
 * The states of a {@link CacheEntry}; stored as their index in {@link #values()}.
 */
final class CacheEntryState {
	static final int NEW = 1;
	static final int PENDING = 2;

	private CacheEntryState() {
	}

	/**
	 * A new array each call, so a caller may change it.
	 */
	static int[] values() {
		return new int[] {NEW, PENDING};
	}
}
