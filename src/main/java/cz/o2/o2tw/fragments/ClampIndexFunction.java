package cz.o2.o2tw.fragments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Negative indexes pass through unchanged. For example (5, 5) gives 0, (4, 5) gives 4, (0, 0)
 * gives 0 and (-1, 5) gives -1.
 */
final class ClampIndexFunction extends Lambda implements Function2 {
    public static final ClampIndexFunction INSTANCE = new ClampIndexFunction();

    ClampIndexFunction() {
        super(2);
    }

    // An index at or past the end falls back to the first position
    public final int clampIndex(int index, int listSize) {
        return index >= listSize ? 0 : index;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return Integer.valueOf(clampIndex(((Number) obj1).intValue(), ((Number) obj2).intValue()));
    }
}
