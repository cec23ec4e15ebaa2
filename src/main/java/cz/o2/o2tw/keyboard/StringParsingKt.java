/*
 * Parse strings to int or long, returning a fallback instead of throwing when parsing fails; the
 * $default bridges make the fallback 0 when the caller omits it.
 */
package cz.o2.o2tw.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class StringParsingKt {
    public static final int toIntSafely(String str, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toIntSafely");
        try {
            // Example: "42" gives 42, while "4.2", "" or "3000000000" throw NumberFormatException,
            // print a stack trace and return defaultValue.
            return Integer.parseInt(str);
        } catch (Exception exception) {
            exception.printStackTrace();
            return defaultValue;
        }
    }

    // Kotlin default-argument bridge: bit 1 of the mask selects the default value 0
    public static int toIntSafely$default(String str, int defaultValue, int mask, Object marker) {
        // With the default, a failed parse cannot be told apart from a real "0".
        return toIntSafely(str, (mask & 1) != 0 ? 0 : defaultValue);
    }

    public static final long toLongSafely(String str, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toLongSafely");
        try {
            // Unlike the int version, "3000000000" parses here; a leading sign is accepted, but
            // surrounding spaces make it fail.
            return Long.parseLong(str);
        } catch (Exception exception) {
            exception.printStackTrace();
            return defaultValue;
        }
    }

    // Kotlin default-argument bridge: bit 1 of the mask selects the default value 0
    public static long toLongSafely$default(String str, long defaultValue, int mask, Object marker) {
        return toLongSafely(str, (mask & 1) != 0 ? 0L : defaultValue);
    }
}
