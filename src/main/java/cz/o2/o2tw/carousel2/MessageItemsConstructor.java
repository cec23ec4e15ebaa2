/*
 * Function reference that turns an AppDatabase into a new MessageItemsRepository, so the
 * repository's SingletonHolder factory can build it from a database. invoke rejects a null
 * argument, casts it, and calls the public constructor with a null marker. The name, owner and
 * signature overrides describe the referenced constructor to Kotlin reflection.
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
 * Constructor reference of {@link MessageItemsRepository}, used by its singleton holder.
 */
final class MessageItemsConstructor extends FunctionReference implements Function1 {
    @Override
    public final MessageItemsRepository invoke(@NotNull Object p1) {
        // Throws before the cast if p1 is null.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new MessageItemsRepository((AppDatabase) p1, null);
    }

    public static final MessageItemsConstructor INSTANCE;
    MessageItemsConstructor() {
        // Arity 1: the reference takes one argument.
        super(1);
    }
    @Override
    public final String getName() {
        return "<init>";
    }
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MessageItemsRepository.class);
    }
    @Override
    public final String getSignature() {
        // JVM descriptor: one AppDatabase parameter, void return.
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }

    static {
        // The sole instance, created when the class loads.
        MessageItemsConstructor instance = new MessageItemsConstructor();
        INSTANCE = instance;
    }
}
