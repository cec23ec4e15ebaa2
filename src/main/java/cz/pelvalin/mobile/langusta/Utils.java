package cz.pelvalin.mobile.langusta;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

final class Utils {

    private Utils() { /*no instance creation*/ }

    static void closeSilently(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do, the stream is no longer needed
        }
    }
}
