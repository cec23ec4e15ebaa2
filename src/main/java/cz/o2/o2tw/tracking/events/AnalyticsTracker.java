/*
 * Sends Google Analytics hits for tracking events and screen views through one process-wide
 * tracker held in static fields. init must run first: it creates the tracker that sendEvent and
 * trackScreen check before sending, and either throws IllegalStateException if it is still null.
 * Every hit, event or screen view, gets the user-state custom dimension added by addUserDimension.
 * Each sent hit is also written to the debug log under the tag "GoogleAnalytics".
 */
package cz.o2.o2tw.tracking.events;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import cz.o2.o2tw.core.models.UserPreferences;

@SuppressWarnings("WeakerAccess")
public final class AnalyticsTracker {
	/**
	 * Set by init; kept so the library instance exists alongside the tracker it created.
	 */
	private static GoogleAnalytics analytics;
	/**
	 * Shared by all calls; stays null until init succeeds.
	 */
	private static Tracker tracker;
	/**
	 * Checked by trackEvent and trackScreen; when false both return before touching the tracker.
	 */
	private static boolean enabled = true;

	private AnalyticsTracker() {
	}

	public final static AnalyticsTracker instance = new AnalyticsTracker();

	/**
	 * Reads the login state at the moment each hit is built, so the dimension follows logins and
	 * logouts without any re-init; it sets dimension index 1 to "Logged" or "Anonymous".
	 */
	private void addUserDimension(HitBuilders.HitBuilder<?> screenViewBuilder) {
		final CustomDimension dimension = UserPreferences.instance.isLoggedIn()
				? CustomDimension.UserState.LoggedUser.instance
				: CustomDimension.UserState.AnonymousUser.instance;

		Log.d("GoogleAnalytics", "[User state] dimension: " + dimension.getValue());
		screenViewBuilder.setCustomDimension(dimension.getIndex(), dimension.getValue());
	}

	private void sendEvent(String category, String action, String label, Long value) {
		if (tracker == null) throw new IllegalStateException("mTracker");
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder(category, action);
		instance.addUserDimension(eventBuilder);
		// A label of spaces only, such as "  ", is dropped, so the hit carries no label at all.
		if (label != null && !isBlank(label)) {
			eventBuilder.setLabel(label);
		}
		if (value != null) {
			eventBuilder.setValue(value);
		}
		tracker.send(eventBuilder.build());
		Log.d("GoogleAnalytics",
				"[Send event] category: " + category + ", action: " + action + ", " +
						"label: " + label + ", value: " + value + " ");
	}

	// True when the text is empty or consists only of whitespace characters.
	private static boolean isBlank(String text) {
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			// Checking both methods also treats a no-break space as blank, which isWhitespace
			// alone does not.
			if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Calling it again replaces both shared fields, so later hits go to the new tracker.
	 */
	public final synchronized void init(Context context, int trackerResourceId) {
		analytics = GoogleAnalytics.getInstance(context);
		if (analytics == null) throw new IllegalStateException("mAnalytics");
		tracker = analytics.newTracker(trackerResourceId);
		if (tracker == null) throw new IllegalStateException("mTracker");
		tracker.enableAdvertisingIdCollection(true);
	}

	public final void trackEvent(TrackingEvent event) {
		if (!enabled) return;
		// A null event is ignored quietly, even before init.
		if (event != null) {
			instance.sendEvent(
					event.getCategory(),
					event.getAction(),
					event.getLabel(),
					event.getValue()
			);
		}
	}

	public final void trackScreen(String screenName) {
		if (!enabled) return;
		if (tracker == null) throw new IllegalStateException("mTracker");
		tracker.setScreenName(screenName);
		HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
		instance.addUserDimension(builder);
		tracker.send(builder.build());
		Log.d("GoogleAnalytics", "[Screen view] screenName: " + screenName);
	}
}
