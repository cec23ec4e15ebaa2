/*
 * Bundles the movie detail's related movie click as a one-argument Kotlin function reference bound
 * to a MovieDetailFragment. invoke casts its argument to Movie and passes it to
 * onRelatedMovieClicked, which calls the static playMovieOf with the bound fragment. The getters
 * give the name, owner and signature used for reflection and equality.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Movie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the movie detail's related movie click handler.
 */
final class RelatedMovieClickReference extends FunctionReference implements Function1
{
    public final void onRelatedMovieClicked(Movie movie)
    {
        MovieDetailFragment.playMovieOf((MovieDetailFragment)this.receiver, movie);
    }

    @Override
    public Object invoke(Object movie)
    {
        // A non-Movie argument fails here with ClassCastException before playMovieOf is reached.
        this.onRelatedMovieClicked((Movie)movie);
        return Unit.INSTANCE;
    }

    RelatedMovieClickReference(MovieDetailFragment fragment)
    {
        super(1, fragment);
    }

    @Override
    public final String getName()
    {
        return "onRelatedMovieClick";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(MovieDetailFragment.class);
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor for one Movie parameter and a void return.
        return "onRelatedMovieClick(Lcz/o2/o2tw/core/models/unity/Movie;)V";
    }
}
