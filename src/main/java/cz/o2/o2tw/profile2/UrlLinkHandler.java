/*
 * Kotlin one-argument function that WebViewFragment hands to its web view client as the URL
 * callback. If the phone-call permission is already granted, it dials the given string at once.
 * Otherwise it requests the permission with request code 30 and parks the string in the fragment,
 * where onRequestPermissionsResult dials it after a grant. A detached fragment with no context
 * makes it do nothing.
 */
package cz.o2.o2tw.profile2;

import android.content.Context;
import android.support.v4.content.ContextCompat;

final class UrlLinkHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	final WebViewFragment fragment;

	UrlLinkHandler(WebViewFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	public final void dialOrRequestPermission(String url) {
		Context context = fragment.getContext();
		if (context != null) {
			int permission = ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE");
			if (permission == 0) {
				WebViewFragment.dialNumber(fragment, url);
			} else {
				fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 30);
				WebViewFragment.setPendingNumber(fragment, url);
			}
		}
	}

	/**
	 * The argument is cast straight to String, so any other type throws ClassCastException. Unit
	 * is returned because the Kotlin function contract needs a value.
	 */
	@Override
	public Object invoke(Object argument) {
		dialOrRequestPermission((String) argument);
		return kotlin.Unit.INSTANCE;
	}

}
