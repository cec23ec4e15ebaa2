/*
 * When a payment method is chosen on the movie detail fragment, opens a payment dialog for the
 * movie currently held in the fragment's view model. The dialog's result goes to a
 * PaymentSelectionCallback that knows both this observer and the chosen method. Nothing happens if
 * the selection, the resource or its movie is null.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.payment.PaymentDialogFragment;

final class PaymentMethodObserver<T> implements Observer<PaymentMethod> {
    final MovieDetailFragment fragment;

    @Override
    public final void onChanged(PaymentMethod selected) {
        if (selected != null) {
            Resource<Movie>
                    resource = (Resource) MovieDetailFragment.getViewModelOf(this.fragment).getMovieData().getValue();
            if (resource != null) {
                Movie movie = resource.getData();
                if (movie != null) {
                    PaymentDialogFragment dialog = PaymentDialogFragment.Factory.newInstance(movie, selected);
                    // The callback needs this observer to reach the fragment, and the chosen
                    // method to decide what follows a successful result.
                    dialog.setResultListener(new PaymentSelectionCallback(this, selected));
                    dialog.show(this.fragment.getFragmentManager(), "payment_dialog_tag");
                }
            }
        }

    }

    PaymentMethodObserver(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }
}
