/*
 * A one-argument function object that builds a LastSearchRepository from an AppDatabase, handed to
 * the repository's singleton holder as its factory. getName, getOwner and getSignature describe it
 * to Kotlin reflection as a reference to that class's constructor.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LastSearchRepositoryConstructor extends FunctionReference
        implements Function1 {

    public static final LastSearchRepositoryConstructor INSTANCE = new LastSearchRepositoryConstructor();

    LastSearchRepositoryConstructor() {
        super(1);
    }

    @Override
    public final LastSearchRepository invoke(Object database) {
        // The cast throws ClassCastException if anything other than an AppDatabase is passed.
        return new LastSearchRepository((AppDatabase) database, null);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LastSearchRepository.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcz/o2/o2tw/core/database/AppDatabase;)V";
    }

}
