/*
 * Keeps a manager's interstitial sessions in the order they were added and answers each query by
 * scanning for the first session in a given state. The loaded flag is kept apart from the session
 * states: once onSessionLoaded sets it, nothing in this class clears it, not even destroyAll.
 */
package com.appbrain.mediationcore;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial sessions of a manager.
 */
final class InterstitialSessionList {
	private final List<InterstitialSession> sessions = new ArrayList<InterstitialSession>();
	private boolean loaded;

	final void add(InterstitialSession session) {
		sessions.add(session);
	}

	/**
	 * True while a session is loading or loaded.
	 */
	final boolean isBusy() {
		return find(InterstitialState.LOADING) != null || find(InterstitialState.LOADED) != null;
	}

	final boolean hasTimedOut() {
		return find(InterstitialState.LOADING_TIMEOUT) != null;
	}

	final boolean hasLoaded() {
		return loaded;
	}

	final void onSessionLoaded() {
		loaded = true;
	}

	/**
	 * A loaded session, or null.
	 */
	final InterstitialSession takeLoaded() {
		// Returns the first LOADED session without removing it from the list.
		return find(InterstitialState.LOADED);
	}

	final void destroyAll() {
		for (InterstitialSession session : sessions) {
			session.destroy();
		}
		// Emptied after destroying, so later queries find no session.
		sessions.clear();
	}

	private InterstitialSession find(InterstitialState state) {
		for (InterstitialSession session : sessions) {
			if (session.getState() == state) {
				return session;
			}
		}
		return null;
	}
}
