/*
 * Comparator for paired devices. Both items are cast to PairedDevice, so any other element type
 * throws at compare time.
 */
package cz.o2.o2tw.profile2;

import cz.o2.o2tw.core.models.nangu.PairedDevice;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders paired devices by last login, newest first.
public final class PairedDeviceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // The arguments are swapped to sort in descending order. Example: for devices with
        // timestamps 200 and 100, compare(200, 100) returns compareValues(100, 200) < 0, so the
        // device with 200 comes first.
        return ComparisonsKt.compareValues(Long.valueOf(((PairedDevice) t2).getLastLoginTimestamp()), Long.valueOf(((PairedDevice) t).getLastLoginTimestamp()));
    }
}
