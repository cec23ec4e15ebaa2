/*
 * Gives RemoteDeviceAdapter a header row and one device row, then creates, binds and clicks the
 * device row's holder. The click must hand exactly that device object to the callback, and the
 * bound row, a CheckedTextView, must end up checked. Only the localization state is reset after
 * the test.
 */
package cz.o2.o2tw.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.RemoteDeviceViewHolder;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import kotlin.Unit;

/**
 * The cast-device sheet: a tap on a device row hands that device to the adapter's callback, and
 * the selected device's row is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDeviceAdapterTest {

    @After
    public void resetLocalization() throws Exception {
        // The app's Application (cz.o2.o2tw.App) configured the localization at start.
        cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
    }


    @Test
    public void tapOnDeviceRowGivesThatDevice() {
        // The header sits at position 0, so the device row is at position 1; the device is built
        // with true as its last argument and the header with false, and the checked assertion at
        // the end depends on that.
        RemoteDevice header = new RemoteDevice("Zařízení", null, RemoteDevice.RemoteDeviceViewType.HEADER, false);
        RemoteDevice tv = new RemoteDevice("Obývák", "tv-1", RemoteDevice.RemoteDeviceViewType.ITEM, true);
        final List<RemoteDevice> picked = new ArrayList<>();
        RemoteDeviceAdapter adapter = new RemoteDeviceAdapter();
        adapter.setItems(Arrays.asList(header, tv));
        adapter.setItemClickCallback(device -> {
            picked.add(device);
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        RemoteDeviceViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        // List equality shows the callback ran once, with the same device that was put in.
        assertEquals(Arrays.asList(tv), picked);
        assertTrue(((CheckedTextView) row.itemView).isChecked());
    }
}
