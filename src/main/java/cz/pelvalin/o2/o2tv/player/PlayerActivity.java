/*
 * Keeps the playback screen's single fragment in the window's content container, and every method
 * here finds it there. showFragment replaces it and getPlayerFragment looks it up. Back,
 * startPlayback and stopPlayback act on it only when it is a PlayerFragment. Companion.startPlayer
 * stores the stream under the same "stream" key that loadStream reads.
 */
package cz.pelvalin.o2.o2tv.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen player activity. onCreate calls onAfterCreate, keeps the immersive mode and calls
 * loadStream, which by default shows a PlayerFragment for the "stream" extra; subclasses load their
 * own content and show their fragment with showFragment. startPlayback and stopPlayback resume and
 * pause the shown fragment.
 */
public class PlayerActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public static final void applyImmersiveMode(PlayerActivity activity) {
        // Hides the status and navigation bars and lays content out as if they were absent, so
        // revealing them does not resize the video. With IMMERSIVE_STICKY, a swipe shows the bars
        // only briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    protected void loadStream(Bundle savedInstanceState) {
        MediaStream stream = (MediaStream) getIntent().getSerializableExtra("stream");
        // Runs only on a fresh start. After recreation savedInstanceState is non-null and the
        // fragment manager restores the earlier fragment, which a new one here would replace.
        if (stream != null && savedInstanceState == null) {
            showFragment(PlayerFragment.Companion.newInstance(stream, true));
        }
    }

    public final void showFragment(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // commitNow runs the transaction synchronously, so getPlayerFragment finds the new
        // fragment as soon as this returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    private final PlayerFragment getPlayerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Any other fragment type, or an empty container, yields null. The playback and back-press
        // calls then do nothing with it.
        return fragment instanceof PlayerFragment ? (PlayerFragment) fragment : null;
    }

    public final void startPlayback() {
        PlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            fragment.resumePlayback();
        }
    }

    public final void stopPlayback() {
        PlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            fragment.pausePlayback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before loadStream, so a subclass can set up whatever its own loadStream needs.
        onAfterCreate(savedInstanceState);
        applyImmersiveMode(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        loadStream(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        PlayerFragment fragment = getPlayerFragment();
        // The fragment handles back first; only when it is absent or returns false does the
        // default back behaviour run.
        if (fragment == null || !fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void startPlayer(Context context, MediaStream stream) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(stream, "stream");
            // The extra key must match the one loadStream reads, or the activity opens without
            // showing a fragment.
            context.startActivity(new Intent(context, PlayerActivity.class).putExtra("stream", stream));
        }
    }
}
