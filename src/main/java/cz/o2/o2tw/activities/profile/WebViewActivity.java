/*
 * Shows a web page inside the app. Starter puts the title and URL into the intent, and on a fresh
 * start onCreate hands them to a new WebViewFragment. Back presses go to that fragment first; it
 * steps back through its page history and calls handleBackPress when no history is left.
 */
package cz.o2.o2tw.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An in-app web page: WebViewFragment with the title and URL from the intent. Back steps through
 * the page history first.
 */
public final class WebViewActivity extends FragmentHostActivity {
    public static final Starter starter = new Starter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The extra keys must match the ones Starter.start writes.
            replaceFragment(WebViewFragment.FACTORY.create(intent.getStringExtra("title"), intent.getStringExtra("url")), 0, 0, false, false);
        }
    }

    /**
     * The fragment goes back in its page history and calls handleBackPress(true) when none is left.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Any other fragment in the container, or none, gets the default back handling.
        if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only true closes the screen through the default back handling; false leaves it open.
     */
    public final void handleBackPress(boolean close) {
        if (close) {
            super.onBackPressed();
        }
    }

    public static final class Starter {
        private Starter() {
        }

        /**
         * All three arguments are checked for null before the intent is built.
         */
        public final void start(Context context, String title, String url) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
