/*
 * Calls the default onClick and onLongClick of ClickableViewHolder.PositionClickListener on a view
 * tagged with a position, and records which item callbacks they reach and in what order. The
 * anonymous listener forwards both click methods to DefaultImpls, so the interface defaults are
 * what the test checks.
 */
package cz.o2.o2tw.a.holders;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.o2.o2tw.R;

@RunWith(RobolectricTestRunner.class)
public class ClickableViewHolderTest {

    @After
    public void tearDown() throws Exception {
        // The app's Application (cz.o2.o2tw.App) configured the localization at start.
        cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
    }

    @Test
    public void tapReachesOnItemLongClickAndLongPressOnItemClick() {
        final List<String> calls = new ArrayList<>();
        ClickableViewHolder.PositionClickListener listener = new ClickableViewHolder.PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                calls.add("click " + position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                calls.add("long " + position);
            }

            @Override
            public void onClick(View view) {
                ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
            }

            @Override
            public boolean onLongClick(View view) {
                return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
            }
        };
        View item = new View(RuntimeEnvironment.getApplication());
        // The defaults read the position from the item_position tag, which is why 3 appears in
        // both recorded entries.
        item.setTag(R.id.item_position, 3);

        listener.onClick(item);
        listener.onLongClick(item);

        // The tap handler is the one every listener of the app writes (onItemLongClick).
        assertEquals("long 3", calls.get(0));
        // Entries follow the order of the two calls above, so the long press, made second, is the
        // one that reached onItemClick.
        assertEquals("click 3", calls.get(1));
    }
}
