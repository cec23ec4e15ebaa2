/*
 * Checks CarouselCardView switching between loading and loaded states. The test starts L, builds a
 * themed card inside a parent, gives it a title, a carousel id and a one-item adapter through
 * setAdapterWithSkeleton, then calls setLoadingState twice. State 0 must put a ten-item skeleton
 * adapter in the list and remove the title view; state 1 must bring back the card's own adapter,
 * title, carousel tag and button text.
 */
package cz.o2.o2tw.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import cz.o2.o2tw.a.carouselstate.CarouselScrollListener;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * A carousel card while its items load: skeletons stand in for the title and the list, and the
 * loaded state brings the card's own views back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CarouselCardViewTest {

    @After
    public void tearDown() throws Exception {
        // Resets L after the test, since this test starts it itself.
        LangustaTestAccess.reset();
    }

    @Test
    public void loadingShowsSkeletonsAndLoadedRestoresTheCard() throws Exception {
        // Waits up to 10 s for L, idling the main looper between polls so its start-up can finish.
        L.init(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!L.isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The app theme wraps the context so the card's styled attributes resolve when it
        // inflates.
        CarouselCardView card = new CarouselCardView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        // The card is placed in a parent, as it would be in a layout.
        new FrameLayout(card.getContext()).addView(card);
        card.setTitle("Kanály");
        card.setCarouselId("hp-kanaly");
        // A one-item adapter with blank views is enough: the test only checks which adapter the
        // list holds.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        // The listener does nothing; setLoadingState only needs one to be passed.
        CarouselScrollListener listener = new CarouselScrollListener() {
            @Override
            public void saveLayoutState(String id, Parcelable state) {
            }
        };
        card.setAdapterWithSkeleton(adapter, false);
        RecyclerView list = card.findViewById(android.R.id.list);

        // While loading, the list holds a separate ten-item skeleton adapter and the title view is
        // gone from the card.
        card.setLoadingState(0, listener, null);
        assertNotSame(adapter, list.getAdapter());
        assertEquals(10, list.getAdapter().getItemCount());
        assertNull(card.findViewById(android.R.id.title));

        // Once loaded, the original adapter returns and the card's title, carousel id tag and
        // button text are back.
        card.setLoadingState(1, listener, null);
        assertSame(adapter, list.getAdapter());
        assertEquals("Kanály", ((TextView) card.findViewById(android.R.id.title)).getText().toString());
        assertEquals("hp-kanaly", list.getTag(R.id.item_data));
        assertEquals("Více", ((TextView) card.findViewById(android.R.id.button1)).getText().toString());
    }
}
