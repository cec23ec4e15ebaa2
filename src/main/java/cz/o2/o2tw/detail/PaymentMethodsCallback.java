/*
 * Tracks the payment-methods load for the movie detail fragment under loader id 3. Loading adds
 * the loader. Success and error both rebuild the fragment's buttons and then remove loader 3, so
 * the buttons are rebuilt whatever the outcome.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class PaymentMethodsCallback extends Resource.ResourceObserver {
    PaymentMethodsCallback(MovieDetailFragment detailFragment) {
        super();
        this.fragment = detailFragment;
    }

    final MovieDetailFragment fragment;

    @Override
    public void onLoading() {
        MovieDetailFragment detailFragment = this.fragment;
        detailFragment.addLoader(3);
    }

    @Override
    public void onError(int code, String message) {
        // On error, the buttons are rebuilt before the loader is removed, the same order as on
        // success.
        MovieDetailFragment.buildButtonsOf(this.fragment);

        MovieDetailFragment detailFragment = this.fragment;
        detailFragment.removeLoader(3);
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped payload is cast to List and then ignored, because onPaymentMethodsLoaded
        // does not pass the list on.
        onPaymentMethodsLoaded((List) o);
    }

    public void onPaymentMethodsLoaded(List<PaymentMethod> loadedMethods) {
        MovieDetailFragment.buildButtonsOf(this.fragment);

        MovieDetailFragment detailFragment = this.fragment;
        detailFragment.removeLoader(3);
    }

}
