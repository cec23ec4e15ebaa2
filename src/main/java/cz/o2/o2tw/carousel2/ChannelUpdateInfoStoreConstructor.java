/*
 * Function reference that turns an AppDatabase into a new ChannelUpdateInfoStore, so the store's
 * SingletonHolder factory can build it from a database. invoke rejects a null argument, casts it,
 * and calls the public constructor with a null marker. getName, getOwner and getSignature describe
 * the referenced constructor to Kotlin reflection.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

/**
 * Constructor reference of {@link ChannelUpdateInfoStore}, used by its singleton holder.
 */
final class ChannelUpdateInfoStoreConstructor extends FunctionReference
        implements Function1 {
    @Override
    public final ChannelUpdateInfoStore invoke(@NotNull Object p1) {
        // Throws before the cast if p1 is null.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new ChannelUpdateInfoStore((AppDatabase) p1, null);
    }

    public static final ChannelUpdateInfoStoreConstructor INSTANCE;
    ChannelUpdateInfoStoreConstructor() {
        // Arity 1: the reference takes exactly one argument.
        super(1);
    }
    @NotNull
    @Override
    public final String getName() {
        return "<init>";
    }
    @NotNull
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelUpdateInfoStore.class);
    }
    @NotNull
    @Override
    public final String getSignature() {
        // JVM descriptor: one AppDatabase parameter, void return.
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }



    static {
        // The sole instance, created when the class loads.
        ChannelUpdateInfoStoreConstructor instance = new ChannelUpdateInfoStoreConstructor();
        INSTANCE = instance;
    }
}
