/*
 * Builds the list of content carousels for one screen and fills each carousel with its items. The
 * carousel definitions from the repository, once mapped, and the recordings list both feed one
 * MediatorLiveData, and a change in either one runs loadCarousels. That method picks a loader by
 * section type. Each loader fetches on a background thread or through a request callback, and the
 * result then flows through applyPrograms or the callbacks into updateCarousel and
 * publishCarousels, which posts a snapshot. Both the main thread and worker threads touch the
 * carousels field, so every read and write of it locks on the view model.
 */
package cz.o2.o2tw.core.carousel

import android.arch.core.util.Function
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.support.annotation.WorkerThread
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.nangu.ContentHistory
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.LoadState
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.unity.SectionType
import cz.o2.o2tw.carousel2.CarouselListViewModel as CarouselListRepository
import cz.o2.o2tw.carousel.AdultMoviesCallback
import cz.o2.o2tw.carousel.BestRatedMoviesCallback
import cz.o2.o2tw.carousel.CatalogueResultCallback as CarouselListCallback
import cz.o2.o2tw.carousel.ContentHistoryCallback
import cz.o2.o2tw.carousel.ListCarouselCallback
import cz.o2.o2tw.carousel.ListResponseCallback as ChannelsCarouselCallback
import cz.o2.o2tw.carousel.MoviesCarouselCallback
import cz.o2.o2tw.carousel.MoviesEntityCarouselCallback
import cz.o2.o2tw.carousel.ProgramController
import cz.o2.o2tw.carousel.RecordingsCarouselCallback
import cz.o2.o2tw.carousel.CarouselFilter2
import cz.o2.o2tw.carousel2.ChannelRepository
import cz.o2.o2tw.carousel2.RecordingsLiveData
import cz.o2.o2tw.carousel2.SearchChannelsLiveData
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.carousel2.UserChannelRepository
import cz.o2.o2tw.core.rest.client.MultiValueMap
import cz.o2.o2tw.core.rest.request.ApiCallback
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.nangu.requests.GetContentHistoryRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetRecordingsRequest
import cz.o2.o2tw.core.rest.unity.requests.GetAdultMoviesRequest
import cz.o2.o2tw.core.rest.unity.requests.GetBestRatedMoviesRequest
import cz.o2.o2tw.core.rest.unity.requests.GetCarouselListsRequest
import cz.o2.o2tw.core.rest.unity.requests.GetMoviesRequest
import cz.o2.o2tw.core.rest.unity.requests.GetProgramsRequest
import cz.o2.o2tw.core.rest.unity.responses.ListResponse
import cz.o2.o2tw.common.Resource
import org.jetbrains.anko.doAsync
import java.util.ArrayList
import java.util.LinkedList

/**
 * listName and childOf are passed only to the carousel repository, and childOf defaults to 0.
 */
class CarouselListViewModel(private val mDatabase: AppDatabase, listName: String, childOf: Long = 0L) {
    private val channelRepository = SearchChannelsLiveData()
    private val carouselListRepository = CarouselListRepository(listName, childOf)
    private val channelCache = StreamSourceFactory()
    private var carouselsSource: LiveData<Resource<List<Carousel>>> = carouselListRepository.carousels() as LiveData<Resource<List<Carousel>>>
    /**
     * Receives the stream for a PROMO carousel; loadPromo posts it from a background thread.
     */
    private val playerStatus = MutableLiveData<MediaStream>()

    private val pvrRepository = RecordingsLiveData(mDatabase)
    private val pvrProgramsSource = pvrRepository.getLiveData() as LiveData<Resource<List<PvrProgram>>>
    private val profileRepository = UserChannelRepository.getInstance(mDatabase)
    private val deviceRepository = ChannelRepository.getInstance(mDatabase)

    /**
     * This is the only output the screen observes: a loading resource at first, then success
     * snapshots.
     */
    private val carouselsResult = MediatorLiveData<Resource<List<Carousel>>>()
    private val filteredCarousels: LiveData<List<Carousel>> = Transformations.map(carouselsSource, carouselMapper)
    /**
     * Working list that updateCarousel changes in place; null means no mapped definitions are
     * present, and every access locks on this instance.
     */
    private var carousels: List<Carousel>? = null

    /**
     * Each new recordings resource, loading ones included, reruns loadCarousels, which returns at
     * once while the recordings are still loading.
     */
    private val pvrObserver = Observer<Resource<List<PvrProgram>>> { loadCarousels() }

    /**
     * A null or non-empty list starts the loaders, while an empty list is stored and published at
     * once, so the screen gets a success with zero carousels instead of staying in loading.
     */
    private val carouselObserver = Observer<List<Carousel>?> {
        when {
            it === null -> loadCarousels()
            it.isNotEmpty() -> loadCarousels()
            else -> {
                synchronized(this@CarouselListViewModel) {
                    carousels = it
                }
                publishCarousels()
            }
        }

    }

    init {
        // Starts empty rather than null, so a publish before the first mapping posts an empty
        // success.
        carousels = LinkedList()
        // A MediatorLiveData observes its sources only while it has an active observer, so no
        // loading starts until the screen observes carouselsData.
        carouselsResult.addSource(pvrProgramsSource, pvrObserver)
        carouselsResult.addSource(filteredCarousels, carouselObserver)
    }

    val playerStatefulData: LiveData<MediaStream>
        get() = playerStatus

    val carouselsData: LiveData<Resource<List<Carousel>>>
        get() = carouselsResult

    /**
     * Asks both repositories to reload and takes the repository's current carousel LiveData into
     * carouselsSource.
     */
    fun refresh() {
        carouselListRepository.refresh()
        pvrRepository.refresh()
        carouselsSource = carouselListRepository.carousels() as LiveData<Resource<List<Carousel>>>
    }

    fun release() {
        // Transformations.map returns a MediatorLiveData, so this branch detaches the mapped list
        // from the carousel source and stops further mapping.
        if (filteredCarousels is MediatorLiveData<List<Carousel>>) {
            filteredCarousels.removeSource(carouselsSource)
        }
    }

    // Loads the programs of the carousel synchronously for the given time direction
    @WorkerThread
    private fun fetchPrograms(future: Boolean, carousel: Carousel, maxPrograms: Int?): Collection<Program> {
        // apply writes the direction flag into the carousel's own filter object, so it stays set
        // after the call; with no filter, the query parameters are null.
        val queryParams = carousel.filter?.apply { isFuture = future }?.toQueryParams()
        // Runs the request on the calling thread, so any exception reaches the caller; a null body
        // gives an empty list.
        val response: ListResponse<Program>? = GetProgramsRequest(carousel.dataSource.orEmpty(), 0, maxPrograms, queryParams).createCall().execute().body()
        return response?.result ?: emptyList()
    }

    /**
     * Links each item to a recording with the same EPG id: a ContentHistory matches on contentId,
     * a Program on epgId, and find takes the first match. An item with no match keeps its earlier
     * pvrProgram. Nothing changes until the recordings hold data. An empty list never throws, but
     * any element of another type throws at once. Example: a Program with epgId 42 and a recording
     * with epgId 42 become linked.
     */
    private fun attachPvrPrograms(itemPrograms: List<Any>?) {
        val pvrPrograms = pvrProgramsSource.value
        val data = pvrPrograms?.data
        if (pvrPrograms == null || data == null || itemPrograms == null) {
            return
        }

        for (itemProgram in itemPrograms) {
            val pvrProgram: PvrProgram?
            if (itemProgram is ContentHistory) {
                pvrProgram = data.find { it.epgId == itemProgram.contentId }
                if (pvrProgram != null) {
                    itemProgram.pvrProgram = pvrProgram
                }
            } else
                if (itemProgram is Program) {
                    pvrProgram = data.find { it.epgId == itemProgram.epgId }
                    if (pvrProgram != null) {
                        itemProgram.pvrProgram = pvrProgram
                    }

                } else {
                    throw IllegalStateException("Trying to set recordings data to unsupported list type: $itemPrograms")
                }
        }
    }


    private fun loadPromo(accessToken: String) {
        doAsync {
            // A null live source for the key falls back to the info source, and postValue is
            // needed because this runs off the main thread.
            playerStatus.postValue(channelCache.createLiveSourceByChannelKey(accessToken) ?: StreamSourceFactory.createInfoSource())
        }
    }

    // Keeps only the channels of the selected user channel group, in the group's order
    @WorkerThread
    private fun filterSubscribedChannels(list: List<ChannelWithLive>?): List<ChannelWithLive>? {
        // An out-of-range group position gives null here, so the list comes back unfiltered.
        val filters = ProgramController.buildChannelGroups(profileRepository.channels, deviceRepository.allChannels)
        val myFilter = filters.getOrNull(UserPreferences.lastSelectedUserChannelGroupPosition)
        val channels = myFilter?.channels
        if (channels != null) {
            // The result follows the group's order: group channels missing from the list are
            // dropped, and so are list entries not in the group. Example: group [A, C] with list
            // [C, B, A] gives [A, C]; with a null list and a group, the result is empty.
            val whitelist = ArrayList<ChannelWithLive>()
            for (ch in channels) {
                var chl: ChannelWithLive? = null
                if (list != null) {
                    for (ch_nangu in list) {
                        if (ch_nangu.channel?.channelKey == ch.channelKey) {
                            chl = ch_nangu
                            break
                        }
                    }
                }
                if (chl != null) {
                    whitelist.add(chl)
                }
            }
            return whitelist
        } else {
            return list
        }
    }

    /**
     * Runs on worker threads. Only a non-empty list makes the carousel visible, so an empty or
     * null result hides it from the next snapshot.
     */
    private fun applyPrograms(carousel: Carousel, programs: List<Program>?) {
        attachPvrPrograms(programs)
        carousel.state = LoadState.LOADED
        val itemExtras = Carousel.Extras(programs != null && !programs.isEmpty(), programs)
        val data = itemExtras
        carousel.extras = data
        updateCarousel(carousel)
        publishCarousels()
    }

    /**
     * When the alternate filter has direction flags, one blocking request is made per flag and the
     * results are joined in order. Example: flags [false, true] with the default 20 give up to 40
     * programs. Any failure clears them all, so the carousel is hidden.
     */
    private fun loadPrograms(carousel: Carousel, maxPrograms: Int? = 20) {
        val filter = carousel.alternateFilter
        val futureFlags = filter?.isFuture
        if (futureFlags != null) {
            doAsync {
                val programs = ArrayList<Program>()
                try {
                    for (future in futureFlags) {
                        programs.addAll(fetchPrograms(future, carousel, maxPrograms))
                    }
                } catch (e: Exception) {
                    programs.clear()
                }
                applyPrograms(carousel, programs)
            }
            // The return keeps the callback request below from also running for the same carousel.
            return
        }
        val config = GetProgramsRequest(carousel.dataSource.orEmpty(), 0, maxPrograms, carousel.filter?.toQueryParams())
        config.executeWithCallback(ListCarouselCallback(this, carousel, carousel), false)
    }

    private fun loadChannels(carousel: Carousel) {
        channelRepository.fetchChannelsWithLive(ChannelsCarouselCallback(this, carousel, carousel))
    }

    private fun loadPurchasedMovies(carousel: Carousel) {
        val config = GetPurchasedMoviesRequest(mDatabase, 0, 20)
        config.executeWithCallback(MoviesEntityCarouselCallback(this, carousel, carousel), false)
    }

    private fun loadAdultMovies(carousel: Carousel) {
        val config = GetAdultMoviesRequest(mDatabase.purchasedMovieDao(), carousel.dataSource.orEmpty(), 0, 20)
        config.executeWithCallback(AdultMoviesCallback(this, carousel, carousel), false)
    }

    private fun loadUserSeries(carousel: Carousel) {
        doAsync {
            // Fetches past programs with no maximum, and without the try used in loadPrograms, so
            // a failed request never reaches applyPrograms.
            applyPrograms(carousel, fetchPrograms(false, carousel, null).toList())
        }
    }

    private fun loadRecordings(carousel: Carousel) {
        GetRecordingsRequest(0, 199).executeWithCallback(RecordingsCarouselCallback(this, carousel, carousel), false)
    }

    private fun loadBestRatedMovies(carousel: Carousel, filter: MultiValueMap<String, String>?) {
        val config = GetBestRatedMoviesRequest(mDatabase.purchasedMovieDao(), carousel.dataSource.orEmpty(), 0, 20, filter)
        config.executeWithCallback(BestRatedMoviesCallback(this, carousel, carousel), false)
    }

    private fun loadHistory(carousel: Carousel) {
        val config = GetContentHistoryRequest(0, 20)
        config.executeWithCallback(ContentHistoryCallback(this, carousel, carousel), false)
    }

    private fun loadMovies(carousel: Carousel, filter: MultiValueMap<String, String>?) {
        val config = GetMoviesRequest(mDatabase.purchasedMovieDao(), carousel.dataSource.orEmpty(), 0, 20, filter)
        config.executeWithCallback(MoviesCarouselCallback(this, carousel, carousel), false)
    }

    private fun loadCarouselLists(carousel: Carousel, filter: MultiValueMap<String, String>?) {
        GetCarouselListsRequest(filter).executeWithCallback(CarouselListCallback(this, carousel, carousel), false)
    }


    /**
     * Skips work while the recordings are loading, so recordings can be attached to the results.
     * pvrObserver runs this again when the loaded resource arrives.
     */
    private fun loadCarousels() {
        if (pvrProgramsSource.value != null && pvrProgramsSource.value!!.isLoading) {
            return
        }

        synchronized(this) {
            // Replaces the working list with the latest mapped definitions and drops the state
            // that updateCarousel applied to earlier objects.
            carousels = filteredCarousels.value
        }

        if (carousels != null) {
            publishCarousels()
        } else {
            // No definitions yet, so only a loading resource is posted.
            carouselsResult.postValue(Resource.loading<List<Carousel>>())
        }

        synchronized(this) {
            // Returning inside synchronized releases the lock, and no loaders start.
            val tempCarousels = carousels ?: return
            // The lock is held while each loader starts, but the async results take the same lock
            // in updateCarousel and publishCarousels, so they wait until this loop ends.
            for (carousel in tempCarousels) {
                when (carousel.type) {
                    SectionType.LIST, SectionType.CATEGORY_TV -> loadCarouselLists(carousel, carousel.filter?.toQueryParams())
                    // Uses the access token only when the user is logged in and a token exists;
                    // otherwise it uses the fixed fallback key.
                    SectionType.PROMO -> loadPromo(if (UserPreferences.isLoggedIn) UserPreferences.accessToken ?: "O2 Info" else "O2 Info")
                    SectionType.CHANNELS -> loadChannels(carousel)
                    SectionType.PROGRAMS -> loadPrograms(carousel)
                    // Series carousels ask for up to 199 programs instead of the default 20.
                    SectionType.PROGRAMS_SERIES -> loadPrograms(carousel, 199)
                    SectionType.RECORDINGS -> loadRecordings(carousel)
                    SectionType.MY_MOVIES, SectionType.PURCHASED -> loadPurchasedMovies(carousel)
                    SectionType.HISTORY -> loadHistory(carousel)
                    SectionType.USER_SERIES -> loadUserSeries(carousel)
                    SectionType.MOVIES -> when {
                        // Having the adultsOnly key, whatever its value, wins over the slug check.
                        carousel.options?.containsKey("adultsOnly") ?: false -> loadAdultMovies(carousel)
                        carousel.slug?.contains("nejlepe-hodnocene") ?: false -> loadBestRatedMovies(carousel, carousel.filter?.toQueryParams())
                        else -> loadMovies(carousel, carousel.filter?.toQueryParams())
                    }
                    else -> throw IllegalStateException("Trying to load data to unsupported Carousel: ${carousel.type}")
                }
            }
        }
    }


    /**
     * Copies the state and extras onto each working entry with the same id. If loadCarousels has
     * since replaced the list and no id matches, the result is discarded.
     */
    private fun updateCarousel(itemCarousel: Carousel) {
        synchronized(this) {
            if (carousels != null) {
                for (carousel in carousels!!) {
                    if (carousel.id == itemCarousel.id) {
                        carousel.state = itemCarousel.state
                        carousel.extras = itemCarousel.extras
                    }
                }
            }
        }
    }

    private fun publishCarousels() {
        synchronized(this) {
            val returnCarousels = LinkedList<Carousel>()
            if (carousels != null) {
                for (carousel in carousels!!) {
                    // Carousels whose extras are missing are left out, and so are those marked
                    // invisible, which includes any still loading.
                    if (carousel.extras?.isVisible == true) {
                        // Sets the flag on the working object before it is copied, so the flag
                        // stays on for later snapshots too.
                        carousel.showMoreItem = (carousel.type != SectionType.CATEGORY_TV && carousel.type != SectionType.CHANNELS)
                        // Each published entry is a new Carousel built from the working one.
                        returnCarousels.add(Carousel(carousel))
                    }
                }
            }

            // postValue lets worker threads and callbacks publish from any thread.
            carouselsResult.postValue(Resource.success(returnCarousels))
        }
    }

    /**
     * Subclasses handle success. A failed request marks the carousel loaded but invisible, so it
     * drops out of the snapshot instead of staying in loading.
     */
    abstract inner class CarouselErrorCallback<T>(private val carousel: Carousel) : ApiCallback<T>() {

        override fun onError(apiException: ApiException) {
            carousel.state = LoadState.LOADED
            carousel.extras = Carousel.Extras(false, ArrayList(0))
            updateCarousel(carousel)
            publishCarousels()
        }
    }

    companion object {
        // Retypes, filters and marks the carousels as loading (CarouselFilter2).
        private val carouselMapper = CarouselFilter2.INSTANCE as Function<Resource<List<Carousel>>, List<Carousel>>

        // Static accessors for the callbacks of the carousel package.
        @JvmStatic fun fetchPrograms(viewModel: CarouselListViewModel, future: Boolean, carousel: Carousel, maxPrograms: Int?) = viewModel.fetchPrograms(future, carousel, maxPrograms)
        @JvmStatic fun applyPrograms(viewModel: CarouselListViewModel, carousel: Carousel, programs: List<Program>?) = viewModel.applyPrograms(carousel, programs)
        @JvmStatic fun updateCarousel(viewModel: CarouselListViewModel, carousel: Carousel) = viewModel.updateCarousel(carousel)
        @JvmStatic fun publishCarousels(viewModel: CarouselListViewModel) = viewModel.publishCarousels()
        @JvmStatic fun loadCarousels(viewModel: CarouselListViewModel) = viewModel.loadCarousels()
        @JvmStatic fun attachPvrPrograms(viewModel: CarouselListViewModel, items: List<Any>?) = viewModel.attachPvrPrograms(items)
        @JvmStatic fun filterSubscribedChannels(viewModel: CarouselListViewModel, list: List<ChannelWithLive>?) = viewModel.filterSubscribedChannels(list)
    }
}
