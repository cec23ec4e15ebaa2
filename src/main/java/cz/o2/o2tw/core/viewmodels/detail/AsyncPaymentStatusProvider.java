/*
 * Kotlin no-argument function that returns the purchase-status LiveData of an
 * AsyncPaymentViewModel's controller, fetched through that class's static controller accessor.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AsyncPaymentStatusProvider extends Lambda<LiveData<Resource<Boolean>>>
        implements Function0<LiveData<Resource<Boolean>>> {
    @Override
    public final LiveData<Resource<Boolean>> invoke() {
        return AsyncPaymentViewModel.getController(this.viewModel).getPurchaseStatus();
    }

    AsyncPaymentStatusProvider(AsyncPaymentViewModel viewModel) {
        // Arity 0 matches the argument-free invoke of Function0.
        super(0);
        this.viewModel = viewModel;
    }

    final AsyncPaymentViewModel viewModel;
}
