/*
 * Backs a search screen by holding the past searches, the channels with live data, the search
 * results and two catalogue carousel lists, each exposed as LiveData or a plain getter. Past
 * searches are read from the database on a background thread and pushed with postValue, so each
 * save or refresh ends with a fresh read of the whole list. Construction starts the first read and
 * the channel fetch at once. The channel list stays null until setChannels is called. Catalogue
 * and VOD carousels refresh together through refreshCatalogue.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.support.annotation.WorkerThread
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper
import cz.o2.o2tw.carousel2.CarouselListViewModel
import cz.o2.o2tw.carousel2.LastSearchRepository
import cz.o2.o2tw.carousel2.SearchChannelsLiveData
import cz.o2.o2tw.carousel2.SearchViewModel2 as SearchRepository
import cz.o2.o2tw.carousel.ResultListCallback
import org.jetbrains.anko.doAsync

class SearchViewModel2(application: Application) {

    /**
     * Only loadLastSearches writes here, always with postValue from a worker thread, so observers
     * get the newest success result on the main thread.
     */
    private val lastSearches: MediatorLiveData<Resource<List<LastSearchItem>>> = MediatorLiveData()

    private val database: AppDatabase = AppDatabase.getInstance(application)
    private val lastSearchRepository = LastSearchRepository.getInstance(database)
    private var channels: List<ChannelWithLive>? = null

    private val searchRepository = SearchRepository(database)

    private val dataLoader = SearchChannelsLiveData()

    private val catalogueRepository = CarouselListViewModel(CarouselListViewModel.CarouselListType.CATALOGUE.value, 0)

    private val catalogueVodRepository = CarouselListViewModel(CarouselListViewModel.CarouselListType.CATALOGUE_VOD.value, 0)

    private val catalogueCarousels: LiveData<Resource<List<Carousel>>> = catalogueRepository.liveData as LiveData<Resource<List<Carousel>>>

    private val vodCarousels: LiveData<Resource<List<Carousel>>> =
            catalogueVodRepository.carousels() as LiveData<Resource<List<Carousel>>>

    private val searchResults: LiveData<Resource<SearchResponseWrapper>> = searchRepository.liveData

    init {

        // Last searches are read from the database off the main thread
        doAsync {
            loadLastSearches()
        }
        loadChannels()

    }

    private fun loadChannels() {
        // The callback wraps this view model, and nothing else in the class assigns channels, so a
        // channel list can only arrive through setChannels.
        dataLoader.fetchChannelsWithLive(ResultListCallback(this))
    }

    @WorkerThread
    private fun loadLastSearches() {

        val searches = lastSearchRepository.getLastSearches()
        lastSearches.postValue(Resource.success(searches))
    }

    fun getChannels(): List<ChannelWithLive>? {
        return this.channels
    }

    fun setChannels(channels: List<ChannelWithLive>?) {
        this.channels = channels
    }

    fun observeLastSearchTitles(lastSearchTitleUnit: (title: String) -> Unit) {
        lastSearchRepository.fetchLastSearchTitle(lastSearchTitleUnit)
    }

    fun saveSearch(searchedString: String) {
        searchRepository.searchFor(searchedString)
    }

    fun getLastSearches(): LiveData<Resource<List<LastSearchItem>>> {
        return this.lastSearches
    }

    fun search(searchedString: String) {
        doAsync {
            // Saving and reloading run in the same background block, so the reload happens after
            // the insert and the new entry appears in the posted list.
            lastSearchRepository.saveSearch(searchedString)
            loadLastSearches()
        }

    }

    fun refreshLastSearches() {
        doAsync {
            loadLastSearches()
        }
    }

    fun getVodCarousels() = vodCarousels

    fun getSearchResults() = searchResults

    fun getCatalogueCarousels() = catalogueCarousels

    fun refreshCatalogue() {
        catalogueRepository.refresh()
        catalogueVodRepository.refresh()
    }

    fun clearSearchResults() {
        searchRepository.clear()
    }

    companion object {
        // Static accessors for the lambdas of the carousel package (SearchAction, RefreshAction).
        @JvmStatic fun getLastSearchRepository(viewModel: SearchViewModel2) = viewModel.lastSearchRepository
        /**
         * Unlike the instance refreshLastSearches, this calls the worker method directly on the
         * caller's thread, so it must be invoked off the main thread.
         */
        @JvmStatic fun refreshLastSearches(viewModel: SearchViewModel2) = viewModel.loadLastSearches()
    }
}
