/*
 * Supplies a program grid with one list of programs, taken from whichever ProgramListSource is set
 * when programsLiveData is first read. Callers choose the source with setCarouselSource,
 * setProgramsSource or clearController. Because programsLiveData is lazy, only the source set at
 * first access is ever observed, and reading it before any setter throws.
 */
package cz.o2.o2tw.core.viewmodels.detail

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import cz.o2.o2tw.carousel.ProgramListSource
import cz.o2.o2tw.carousel.ProgramsViewModel
import cz.o2.o2tw.carousel2.CarouselProgramsRepository
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel

class ProgramSingleGridViewModel(application: Application) : BaseAndroidViewModel(application) {

    private lateinit var mController: ProgramListSource
    val programsLiveData: LiveData<Resource<List<Program>>> by lazy { mController.getPrograms() }

    fun setCarouselSource(carousel: Carousel) {
        mController = CarouselController(carousel)
    }

    fun setProgramsSource(dimensionPrograms: List<Program>) {
        mController = ProgramsListController(dimensionPrograms)
    }

    fun clearController() {
        mController = ProgramsViewModel()
    }

    class ProgramsListController(dimensionPrograms: List<Program>) : ProgramListSource {

        private val programsData = MutableLiveData<Resource<List<Program>>>()

        /**
         * The list is wrapped as a successful resource at construction, so observers receive it on
         * their first subscription without any load.
         */
        init {
            programsData.value = Resource.success(dimensionPrograms)
        }

        override fun getPrograms(): LiveData<Resource<List<Program>>> = programsData
    }

    class CarouselController(carousel: Carousel) : ProgramListSource {

        private val programLoader = CarouselProgramsRepository(carousel, null)
        /**
         * Exposes only the repository's past programs; the repository's second argument is null.
         */
        private val programsLiveData: LiveData<Resource<List<Program>>> = programLoader.past

        override fun getPrograms(): LiveData<Resource<List<Program>>> = programsLiveData
    }
}
