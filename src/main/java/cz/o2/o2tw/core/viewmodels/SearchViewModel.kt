package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.LoadState
import cz.o2.o2tw.core.models.unity.SectionType
import java.util.LinkedList

/**
 * Drives the search screen before a query: the TV categories ("0") and movie categories ("1") as
 * two carousels, the last searches for the suggestions, and the query that opens the results.
 */
class SearchViewModel(application: Application) : AdapterBaseAndroidViewModel(application) {

    private val repository = SearchViewModel2(application)

    private val carousels = MediatorLiveData<Resource<List<Carousel>>>()

    val carouselItems: LiveData<List<Carousel>> = Transformations.map(carousels, CarouselCopyFunction.INSTANCE)

    val lastSearchItems: LiveData<Resource<List<LastSearchItem>>> = repository.getLastSearches()

    /**
     * Holds a query only while it is handed to the observers, so a view created again does not
     * open the results once more.
     */
    val searchQuery: LiveData<String> = MutableLiveData()

    val searchClickListener = View.OnClickListener { repository.refreshCatalogue() }

    val editorActionListener = TextView.OnEditorActionListener { v, _, _ ->
        submit(v.text.toString())
        true
    }

    val itemClickListener = AdapterView.OnItemClickListener { adapter, _, pos, _ ->
        submit(adapter.adapter.getItem(pos).toString())
    }

    private fun submit(query: String) {
        (searchQuery as MutableLiveData<String>).value = query
        searchQuery.value = null
    }

    override fun onStart() {
        repository.refreshLastSearches()
    }

    init {
        val list = LinkedList<Carousel>()
        list.add(Carousel("0", null, L.getString("category.tv").orEmpty(), null, SectionType.CATEGORY_TV, null, null, null, null, null, null, null, null, LoadState.LOADING, null, false))
        list.add(Carousel("1", null, L.getString("category.movies").orEmpty(), null, SectionType.LIST, null, null, null, null, null, null, null, null, LoadState.LOADING, null, false))
        carousels.value = Resource.success(list)
        carousels.addSource(repository.getCatalogueCarousels(), FirstCarouselObserver(this, list))
        carousels.addSource(repository.getVodCarousels(), SecondCarouselObserver(this, list))
    }

    companion object {
        // Static accessor for FirstCarouselObserver and SecondCarouselObserver.
        @JvmStatic fun getCarousels(viewModel: SearchViewModel) = viewModel.carousels
    }
}
