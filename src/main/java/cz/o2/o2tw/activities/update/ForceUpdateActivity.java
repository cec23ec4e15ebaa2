/*
 * Shows a full-screen update prompt whose only action is a button, and ties it to the two helper
 * listeners in this package. Companion.start launches it as the only activity of a fresh task.
 * onCreate inflates the layout, onStart attaches UpdateClickListener to the button and registers a
 * LocalizationListener with L, and onStop undoes both. Both helpers reach the views through
 * findCachedViewById, which keeps one id-to-view map shared with the activity.
 */
package cz.o2.o2tw.activities.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ForceUpdateActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;

    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get returns null for it just as for a miss,
        // so an absent id is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Kept as a single instance for the activity's lifetime, so the object given to L.addListener
     * in onStart is the same one given to L.removeListener in onStop.
     */
    private final Listener listener = new LocalizationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((Button) findCachedViewById(ResourceIds.button_update)).setOnClickListener(new UpdateClickListener(this));
        L.addListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart, so neither the listener nor the click handler stays attached while the
        // activity is stopped; a later onStart attaches them again.
        L.removeListener(listener);
        ((Button) findCachedViewById(ResourceIds.button_update)).setOnClickListener(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, ForceUpdateActivity.class);
            // NEW_TASK lets a non-Activity context such as the application start this screen; with
            // CLEAR_TASK, the activities already in that task are finished first, leaving this
            // screen alone in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
