/*
 * Stand-in for Flurry's analytics SDK, whose served releases lack onStartSession(Context, String).
 * It holds only the members that the app calls, logs each call through android.util.Log and sends
 * nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Methods only log and keep no state, unlike Flurry, which stores the user id and times events.
 */
public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + context.getClass().getName() + " key " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		Log.i(TAG, "logEvent " + eventId + " " + parameters + (timed ? " timed" : ""));
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "setUserId " + userId);
	}

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, "endTimedEvent " + eventId);
	}
}
