/*
 * Kotlin one-argument function that returns a GroupItem's name, used as the transform when genre
 * lists are joined into text. One shared INSTANCE is created in the static initializer and reused
 * everywhere.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.GroupItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GroupItemNameMapper extends Lambda<String> implements Function1<GroupItem, String> {
    public static final GroupItemNameMapper INSTANCE;

    @Override
    public final String invoke(GroupItem it) {
        // Throws if called with null, because the function expects a non-null item.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }

    GroupItemNameMapper() {
        super(1);
    }

    static {
        GroupItemNameMapper mapper = new GroupItemNameMapper();
        INSTANCE = mapper;
    }
}
