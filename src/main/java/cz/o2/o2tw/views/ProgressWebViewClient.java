/*
 * WebView client that shows a progress bar while a page loads and hides it when loading finishes.
 * It routes tel: links to a callback instead of the web view.
 */
package cz.o2.o2tw.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressWebViewClient extends WebViewClient {
    private final Function1<? super String, Unit> onMakePhoneCallListener;
    private final MaterialProgressBar progressBar;

    public ProgressWebViewClient(
            MaterialProgressBar progressBar,
            Function1<? super String, Unit> onMakePhoneCallListener) {
        Intrinsics.checkParameterIsNotNull(progressBar, "progressBar");
        Intrinsics.checkParameterIsNotNull(onMakePhoneCallListener, "onMakePhoneCallListener");

        this.progressBar = progressBar;
        this.onMakePhoneCallListener = onMakePhoneCallListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 8 is View.GONE, so the bar also gives up its layout space; the 0 in onPageStarted is
        // View.VISIBLE.
        this.progressBar.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.progressBar.setVisibility(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            // The prefix match is case-sensitive. Every other non-null URL is loaded into the same
            // WebView. Returning true keeps the WebView from handling the navigation itself, even
            // when the URL is null.
            if (StringsKt.startsWith(url, "tel:", false)) {
                this.onMakePhoneCallListener.invoke(url);
            } else if (view != null) {
                view.loadUrl(url);
            }
        }
        return true;
    }
}
