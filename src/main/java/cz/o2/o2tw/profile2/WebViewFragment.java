/*
 * Shows a URL passed in its arguments inside a WebView, titled from the same arguments, and
 * handles phone links. The factory packs title and URL into the arguments. onViewCreated installs
 * a ProgressWebViewClient carrying the progress bar and a UrlLinkHandler, then either loads the
 * URL or restores saved WebView state. The handler and onRequestPermissionsResult share
 * pendingNumber so a number can be dialled after the phone-call permission is granted. Views are
 * looked up through a per-id cache that is cleared when the view is destroyed.
 */
package cz.o2.o2tw.profile2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.profile.WebViewActivity;
import cz.o2.o2tw.profile.ProfileMenuFragment;
import cz.o2.o2tw.views.ProgressWebViewClient;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class WebViewFragment extends ProfileMenuFragment {

	/**
	 * Falls back from the "title" argument to the localized profile title, then to "", so null is
	 * never returned.
	 */
	@Override
	protected String getScreenTitleOrNull() {
		Bundle arguments = getArguments();
		String title = arguments == null ? null : arguments.getString("title");
		if (title == null) {
			title = L.getString("profile.title");
		}
		return title == null ? "" : title;
	}

	/**
	 * Steps back through the WebView's own history first. Only when there is no history is the
	 * back press passed to a hosting WebViewActivity; under any other activity nothing happens.
	 */
	public final void navigateBack() {
		if (((WebView) this.findViewCached(ResourceIds.web_view_content)).canGoBack()) {
			((WebView) this.findViewCached(ResourceIds.web_view_content)).goBack();
		} else {
			FragmentActivity activity = this.getActivity();
			WebViewActivity webViewActivity = activity instanceof WebViewActivity ? (WebViewActivity) activity : null;
			if (null != webViewActivity) {
				webViewActivity.handleBackPress(true);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web_view, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.releaseViews();
	}

	/**
	 * Request code 30 matches the one UrlLinkHandler uses. The permission is re-checked here
	 * rather than read from grantResults. On a grant the parked number is dialled once and
	 * cleared. A denial or any other request code shows the not-granted toast and leaves
	 * pendingNumber unchanged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Context context = this.getContext();
		if (context != null) {
			if (requestCode == 30 && ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
				String number = this.pendingNumber;
				if (number != null) {
					this.dial(number);
				}

				this.pendingNumber = null;
			} else {
				String message = L.getString("mandatory.permission.not.granted");
				if (message != null) {
					Toast toast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		}
	}

	/**
	 * The WebView's state, including its back/forward history, is written into the fragment's own
	 * bundle so onViewCreated can restore it instead of loading the start URL again.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		WebView webView = (WebView) this.findViewCached(ResourceIds.web_view_content);
		if (webView != null) {
			webView.saveState(outState);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView webView = (WebView) this.findViewCached(ResourceIds.web_view_content);
		// The client is set before any load, so the very first page load already goes through it.
		webView.setWebViewClient(this.createWebViewClient());
		// Only a fresh creation loads the URL from the arguments. A missing bundle or missing
		// "url" entry leaves the page blank.
		if (savedInstanceState == null) {
			Bundle arguments = this.getArguments();
			if (arguments != null) {
				String url = arguments.getString("url");
				if (url != null) {
					((WebView) this.findViewCached(ResourceIds.web_view_content)).loadUrl(url);
				}
			}
		} else {
			((WebView) this.findViewCached(ResourceIds.web_view_content)).restoreState(savedInstanceState);
		}

	}

	// Static accessors that let UrlLinkHandler reach the private members.
	public static final void setPendingNumber(WebViewFragment fragment, String number) {
		fragment.pendingNumber = number;
	}

	public static final void dialNumber(WebViewFragment fragment, String number) {
		fragment.dial(number);
	}

	/**
	 * The string is parsed as given, so it must already be a dial URI such as "tel:123". Any
	 * failure to start the dialer, for example when no app handles ACTION_DIAL, is printed and
	 * swallowed.
	 */
	private final void dial(String num) {
		try {
			Intent intent = new Intent("android.intent.action.DIAL");
			intent.setData(Uri.parse(num));
			this.startActivity(intent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Called from onViewCreated, after the view exists; before that, findViewCached would return
	 * null for the progress bar.
	 */
	private final WebViewClient createWebViewClient() {
		MaterialProgressBar progressBar = (MaterialProgressBar) this.findViewCached(ResourceIds.progressBar_loading);
		return new ProgressWebViewClient(progressBar, this.urlLoadCallback);
	}

	/**
	 * Creates the cache lazily and searches the layout once per id; later calls for the same id
	 * come from the map. With no root view it returns null without caching. A missing id caches
	 * null, and that id is simply looked up again on the next call.
	 */
	public View findViewCached(int resourceId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		HashMap cache = this.viewCache;
		View view = (View) cache.get(resourceId);
		if (view == null) {
			View root = this.getView();
			if (null == root) {
				return null;
			}

			view = root.findViewById(resourceId);
			cache.put(resourceId, view);
		}

		return view;
	}

	/**
	 * Dropping the cached views of the destroyed hierarchy ensures a recreated view never gets
	 * stale references from the map.
	 */
	@Override
	public void releaseViews() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * Number waiting on the phone-call permission. UrlLinkHandler sets it, and
	 * onRequestPermissionsResult consumes it after a grant.
	 */
	private String pendingNumber;

	private HashMap viewCache;

	/**
	 * Built together with the fragment and bound to it, so one handler serves every view this
	 * fragment creates.
	 */
	private final kotlin.jvm.functions.Function1<String, kotlin.Unit> urlLoadCallback = new UrlLinkHandler(this);

	public static final WebViewFragment.WebViewFragmentFactory FACTORY = new WebViewFragment.WebViewFragmentFactory();

	/**
	 * Each create returns a new fragment whose arguments carry "title" and "url", the keys read by
	 * getScreenTitleOrNull and onViewCreated.
	 */
	public static final class WebViewFragmentFactory {
		public final Fragment create(String fragmentTitle, String url) {
			Fragment fragment = new WebViewFragment();
			fragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(kotlin.TuplesKt.to("title", fragmentTitle), kotlin.TuplesKt.to("url", url)));
			return fragment;
		}

		private WebViewFragmentFactory() {
		}
	}
}
