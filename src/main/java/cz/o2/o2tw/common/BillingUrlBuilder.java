/*
 * Adds session and subscription query parameters to billing URLs, and joins base URLs with
 * endpoint paths. appendSessionParams reads the login state, the subscribed configuration and the
 * access token from the shared UserPreferences singleton. Its output therefore depends on what
 * that singleton holds at call time. Both methods keep no state of their own, and callers reach
 * them through the single static instance.
 */
package cz.o2.o2tw.common;

import android.net.Uri;
import android.text.TextUtils;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.BillingParams;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;

import java.util.List;

public final class BillingUrlBuilder {

	public static final BillingUrlBuilder instance = new BillingUrlBuilder();

	private BillingUrlBuilder() {
	}

	//append common parameters
	public String appendSessionParams(String url) {
		// Query parameters already in the input URL are kept, and the new ones are appended after
		// them.
		final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
		final String logged;
		if (UserPreferences.INSTANCE.isLoggedIn()) {
			SubscribedConfiguration subscribedConfiguration = UserPreferences.INSTANCE.getSubscribedConfiguration();
			// A logged-in user with no subscribed configuration still gets userId, token and
			// logged, but no platform, userType, subscriptionCode or offer.
			if (subscribedConfiguration != null) {
				uriBuilder.appendQueryParameter("platform", "android");
				uriBuilder.appendQueryParameter("userType",
						subscribedConfiguration.getBillingParams() != null ?
								subscribedConfiguration.getBillingParams().getTariff() : null);
				uriBuilder.appendQueryParameter("subscriptionCode", subscribedConfiguration.getSubscription());
				BillingParams billingParams = subscribedConfiguration.getBillingParams();
				List<String> offerList = billingParams != null ? billingParams.getOffers() : null;
				// The offers become one comma-separated value, so ["a", "b"] gives "a,b".
				String offers = offerList != null ? TextUtils.join(",", offerList) : null;
				uriBuilder.appendQueryParameter("offer", offers);
			}
			SubscribedConfiguration subscription = UserPreferences.INSTANCE.getSubscribedConfiguration();
			// The username is preferred and the email of the same configuration is the fallback;
			// when neither exists, an empty string is sent.
			String userId = subscription != null && subscription.getUsername() != null ?
					subscription.getUsername() :
					UserPreferences.INSTANCE.getSubscribedConfiguration() != null ?
							UserPreferences.INSTANCE.getSubscribedConfiguration().getEmail() : null;

			uriBuilder.appendQueryParameter("userId", userId != null ? userId : "");
			String token = UserPreferences.INSTANCE.getAccessToken();
			uriBuilder.appendQueryParameter("token", token != null ? token : "");
			logged = "true";
		} else {
			uriBuilder.appendQueryParameter("userType", "ottNoO2Customer");
			logged = "false";
		}
		uriBuilder.appendQueryParameter("logged", logged);
		return uriBuilder.build().toString();
	}

	public String joinUrl(String baseUri, String endpoint) {
		// Exactly one slash ends up between the parts: "api" with "/items" and "api/" with "items"
		// both give "api/items". Only one leading slash of the endpoint is removed.
		if (!baseUri.endsWith("/")) {
				baseUri += "/";
		}
		if (endpoint.startsWith("/")) {
			return baseUri + endpoint.replaceFirst("/", "");
		} else {
			return baseUri + endpoint;
		}
	}

}
