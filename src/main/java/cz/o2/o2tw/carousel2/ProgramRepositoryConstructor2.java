/*
 * A function object that builds a UserChannelRepository from an AppDatabase;
 * UserChannelRepository's singleton holder takes it as its constructor. Its name, owner and
 * signature methods present it to Kotlin reflection as that class's constructor.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProgramRepositoryConstructor2 extends FunctionReference
        implements Function1 {

    public static final ProgramRepositoryConstructor2 INSTANCE = new ProgramRepositoryConstructor2();

    ProgramRepositoryConstructor2() {
        super(1);
    }

    @Override
    public final UserChannelRepository invoke(Object db) {
        // This goes through the public marker constructor, because the one-argument constructor is
        // private to UserChannelRepository.
        return new UserChannelRepository((AppDatabase) db, null);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserChannelRepository.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }
}
