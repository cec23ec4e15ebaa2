/*
 * Zero-argument function that returns the carousels LiveData from a SerialDetailViewModel.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SerialCarouselLiveDataProvider extends Lambda<LiveData<Resource<List<Carousel>>>> implements Function0<LiveData<Resource<List<Carousel>>>> {
    final SerialDetailViewModel model;

    SerialCarouselLiveDataProvider(SerialDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Resource<List<Carousel>>> invoke() {
        return SerialDetailViewModel.getCarouselController(this.model).getCarouselsData();
    }
}
