/*
 * A Kotlin function reference to ChannelRepository's AppDatabase constructor, given as INSTANCE to
 * the Companion's SingletonHolder. invoke builds a repository from the database argument. getName,
 * getOwner and getSignature describe the same constructor for Kotlin reflection.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ChannelRepositoryFactory extends FunctionReference implements Function1 {
    public static final ChannelRepositoryFactory INSTANCE = new ChannelRepositoryFactory();

    ChannelRepositoryFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelRepository.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }

    @Override
    public final ChannelRepository invoke(Object p1) {
        // A null database is rejected here before the cast and construction.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new ChannelRepository((AppDatabase) p1, null);
    }
}
