/*
 * Bundles the movie detail's more related movies click as a zero-argument Kotlin function
 * reference bound to a MovieDetailFragment. invoke calls invokeMoreRelatedMovies, which opens the
 * related dialog through the static showRelatedDialogOf (the same call DetailClickListener makes)
 * and returns Unit. The getters report the name, owner and signature used for reflection and
 * equality.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to the movie detail's more related movies click handler.
 */
final class MoreRelatedMoviesReference extends FunctionReference implements Function0
{
    @Override
    public Object invoke()
    {
        this.invokeMoreRelatedMovies();
        return Unit.INSTANCE;
    }

    public final void invokeMoreRelatedMovies()
    {
        MovieDetailFragment.showRelatedDialogOf((MovieDetailFragment)this.receiver);
    }

    MoreRelatedMoviesReference(MovieDetailFragment fragment)
    {
        super(0, fragment);
    }

    @Override
    public final String getName()
    {
        return "onMoreRelatedMoviesClick";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(MovieDetailFragment.class);
    }

    @Override
    public final String getSignature()
    {
        return "onMoreRelatedMoviesClick()V";
    }
}
