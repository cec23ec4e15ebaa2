/*
 * A Kotlin constructor reference to ProgramRepository that ProgramRepository.Companion uses as its
 * factory. invoke rejects a null argument, casts it to AppDatabase and calls the marker
 * constructor, since the one-argument constructor is private.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProgramRepositoryConstructor extends FunctionReference implements Function1 {
    public static final ProgramRepositoryConstructor INSTANCE = new ProgramRepositoryConstructor();

    ProgramRepositoryConstructor() {
        super(1);
    }

    @Override
    public final ProgramRepository invoke(Object appDatabase) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "p1");
        return new ProgramRepository((AppDatabase) appDatabase, null);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramRepository.class);
    }

    /**
     * The signature string and the <init> name tell Kotlin reflection which constructor this
     * reference points to.
     */
    @Override
    public final String getSignature() {
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }
}
