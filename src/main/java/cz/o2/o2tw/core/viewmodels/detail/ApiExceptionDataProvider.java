/*
 * Supplies, on each invoke, the API error event of the controller owned by an
 * AbstractProgramDetailViewModel, as a no-argument Kotlin function.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.common.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiExceptionDataProvider extends Lambda<SingleLiveEvent<ApiException>>
        implements Function0<SingleLiveEvent<ApiException>> {
    @Override
    public final SingleLiveEvent<ApiException> invoke() {
        return this.viewModel.getController().getApiError();
    }

    ApiExceptionDataProvider(AbstractProgramDetailViewModel viewModel) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.viewModel = viewModel;
    }

    final AbstractProgramDetailViewModel viewModel;
}
