/*
 * Each filterName assignment replaces the CarouselListViewModel, and both carousels and
 * retryListener reach whichever repository is current when they are used.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.view.View
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.carousel.CarouselListViewModel
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.unity.Carousel

/**
 * The carousels of one category, the list named by the category's filter. The screen sets
 * filterName before it observes carousels.
 */
class SubcategoryViewModel(application: Application) : AdapterBaseAndroidViewModel(application) {

    private lateinit var repository: CarouselListViewModel

    var filterName: String? = null
        set(value) {
            field = value
            // The previous repository is released before it is replaced, and a null filter becomes
            // an empty name.
            if (::repository.isInitialized) repository.release()
            repository = CarouselListViewModel(AppDatabase.getInstance(getApplication()), value.orEmpty())
        }

    /**
     * Reading this before filterName is set throws, because the lateinit repository is
     * uninitialized. LiveData taken earlier stays tied to the old repository.
     */
    val carousels: LiveData<Resource<List<Carousel>>>
        get() = repository.carouselsData

    val retryListener = View.OnClickListener { repository.refresh() }

    override fun onCleared() {
        super.onCleared()
        if (::repository.isInitialized) repository.release()
    }
}
