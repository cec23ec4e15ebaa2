package cz.o2.o2tw.core.viewmodels.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieDetailPublishAction extends Lambda implements Function0 {

    final MovieDetailViewModel viewModel;

    MovieDetailPublishAction(MovieDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        publish();
        return Unit.INSTANCE;
    }

    public final void publish() {
        // Publishes the payment methods the controller holds at the moment of the call (marketing
        // codes left out), not those it held when this action was created.
        viewModel.getPaymentMethods().postValue(MovieDetailViewModel.getController(viewModel).getFilteredPaymentMethods());
    }
}
