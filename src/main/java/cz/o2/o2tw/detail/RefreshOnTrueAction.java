/*
 * One-argument Kotlin lambda that reloads the movie detail's view model when given true and does
 * nothing when given false.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reloads the detail content when the result is true.
 */
final class RefreshOnTrueAction extends Lambda implements Function1
{
    final MovieDetailFragment presenter;

    public final void onRefreshResult(boolean refresh)
    {
        if(refresh)
            MovieDetailFragment.getViewModelOf(presenter).reload();
    }

    @Override
    public Object invoke(Object refresh)
    {
        // Unboxing throws NullPointerException on a null argument instead of treating it as false.
        this.onRefreshResult(((Boolean)refresh).booleanValue());
        return Unit.INSTANCE;
    }

    RefreshOnTrueAction(MovieDetailFragment presenter)
    {
        super(1);
        this.presenter = presenter;
    }
}
