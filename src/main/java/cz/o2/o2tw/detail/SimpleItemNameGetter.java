package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.SimpleItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a simple item (a genre) to its name for joining. Stateless, one shared INSTANCE.
 */
final class SimpleItemNameGetter extends Lambda<String> implements Function1<SimpleItem, String> {
    public static final SimpleItemNameGetter INSTANCE = new SimpleItemNameGetter();

    SimpleItemNameGetter() {
        super(1);
    }

    @Override
    public final String invoke(SimpleItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }
}
