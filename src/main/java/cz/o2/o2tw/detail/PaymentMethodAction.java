/*
 * Zero-argument Kotlin lambda that, when run, writes its payment method into the selected payment
 * method value of the movie detail's view model. The view model is looked up through
 * getViewModelOf at run time, not at construction.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the chosen payment method to the view model.
 */
final class PaymentMethodAction extends Lambda implements Function0
{
    final PaymentMethod method;
    final MovieDetailFragment presenter;
    final Boolean isRecording;
    final Movie movie;
    final List programs;

    public final void invokePaymentMethodAction()
    {
        // A null method is skipped, so any earlier selection stays in place rather than being
        // cleared.
        if(method != null)
            MovieDetailFragment.getViewModelOf(presenter).getSelectedPaymentMethod().setValue(method);
    }

    @Override
    public Object invoke()
    {
        this.invokePaymentMethodAction();
        return Unit.INSTANCE;
    }

    PaymentMethodAction(PaymentMethod method, MovieDetailFragment presenter, Boolean isRecording, Movie movie, List programs)
    {
        super(0);
        this.method = method;
        this.presenter = presenter;
        this.isRecording = isRecording;
        this.movie = movie;
        this.programs = programs;
    }
}
