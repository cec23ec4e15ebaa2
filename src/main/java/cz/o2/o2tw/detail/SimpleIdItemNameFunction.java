package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.SimpleIdItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an id item (a country) to its name for joining. Stateless, one shared INSTANCE.
 */
final class SimpleIdItemNameFunction extends Lambda<String> implements Function1<SimpleIdItem, String> {
    public static final SimpleIdItemNameFunction INSTANCE = new SimpleIdItemNameFunction();

    SimpleIdItemNameFunction() {
        super(1);
    }

    @Override
    public final String invoke(SimpleIdItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }
}
