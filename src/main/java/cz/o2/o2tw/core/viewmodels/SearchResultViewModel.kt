/*
 * Backs the search screen by delegating queries, saved searches and their refresh to a
 * SearchViewModel2 instance, then regrouping results into channel, TV program and movie carousels.
 * search records the query, saves the trimmed term and starts the request. postSearchResults later
 * turns a response into carousels and posts them. The view listeners are created last in init, and
 * each one holds this view model.
 */
package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper
import cz.o2.o2tw.core.models.unity.SectionType

class SearchResultViewModel(application: Application) : AdapterBaseAndroidViewModel(application) {

    companion object {
        private val TAG = SearchResultViewModel::class.java.simpleName
    }

    private val repository =  SearchViewModel2(application)

    private val searchResponse: LiveData<Resource<SearchResponseWrapper>>
    /**
     * Written only by postSearchResults, since the setter is private.
     */
    var carousels: MutableLiveData<List<Carousel>>
        private set

    val searchQuery: LiveData<String>

    val lastSearches: LiveData<Resource<List<LastSearchItem>>>

    //POSSIBLE ACTIONS
    val clickListener: View.OnClickListener
    val itemClickListener: AdapterView.OnItemClickListener
    val editorActionListener: TextView.OnEditorActionListener
    val textWatcher: android.text.TextWatcher


    /**
     * Keeps, in search order, each found channel that also appears in the repository's channel
     * list, matched by channelKey. Unmatched keys are dropped, and a missing or empty result gives
     * an empty list.
     */
    private fun findLiveChannels(searchResponse: Resource<SearchResponseWrapper>): MutableList<ChannelWithLive> {
        var result = ArrayList<ChannelWithLive>()

        searchResponse.data?.searchChannelListsResponse?.result?.forEach { channel ->
            repository.getChannels()?.firstOrNull { it.channel?.channelKey == channel.channelKey}?.let { channelWithLive ->
                result.add(channelWithLive)
            }
        }

        return result
    }

    /**
     * Trims surrounding whitespace before saving, and a null term makes the cast throw.
     */
    private fun saveLastSearch(term: String?) {
        repository.saveSearch((term as CharSequence).trim().toString())
    }

    /**
     * Adds at most three carousels in fixed order: channels with id 0, TV programs with id 1 and
     * movies with id 2, skipping any empty group. A response with only movies therefore posts a
     * single carousel. Because it uses postValue, it can run off the main thread.
     */
    fun postSearchResults(searchResponseWrapper: Resource<SearchResponseWrapper>) {


        //get channels, if there found any for search
        val searchChannels = findLiveChannels(searchResponseWrapper)

        val searchPrograms = ArrayList<Any>()
        val searchMovies = ArrayList<Any>()


        //collect found programs and movies
        searchResponseWrapper.data?.searchTvListsResponse?.groupedSearch?.groups?.forEach { group ->
            searchPrograms.addAll(group.programs)
        }

        searchResponseWrapper.data?.searchMovieListsResponse?.search?.let { search ->
            searchMovies.addAll(search.items)
        }


        //create result list in right order
        val searchResult = ArrayList<Carousel>()

        //channels carousel
        if (searchChannels.isNotEmpty()) {
            val channels = Carousel("0", null, L.getString("category.channels").orEmpty(), null, SectionType.CHANNELS, null, null, null, null, null, null, null, null, null, Carousel.Extras(true, searchChannels), false)
            searchResult.add(channels)
        }

        //tv programs carousel
        if (searchPrograms.isNotEmpty()) {
            if (searchPrograms.size > 1){
                // Programs from all groups are merged first, so this sort orders them across
                // groups.
                searchPrograms.sortWith(ProgramStartComparator())
            }
            val programs = Carousel("1", null, L.getString("category.tv").orEmpty(), null, SectionType.PROGRAMS, null, null, null, null, null, null, null, null, null, Carousel.Extras(true, searchPrograms), true)
            searchResult.add(programs)
        }

        //movies carousel
        if (searchMovies.isNotEmpty()) {
            val movies = Carousel("2", null, L.getString("category.movies").orEmpty(), null, SectionType.MOVIES, null, null, null, null, null, null, null, null, null, Carousel.Extras(true, searchMovies), true)
            searchResult.add(movies)
        }

        carousels.postValue(searchResult)
    }

    fun observeLastSearchTitles(lastSearchTitleUnit: (String) -> Unit) {
        repository.observeLastSearchTitles(lastSearchTitleUnit)
    }

    /**
     * The query is set with value, so this must be called on the main thread, before the term is
     * saved and the repository search starts.
     */
    fun search(searchedString: String) = with(searchedString) {
        (searchQuery as MutableLiveData<String>).value = searchedString
        saveLastSearch(this)
        repository.search(searchedString)
    }

    val searchResponseLiveData: LiveData<Resource<SearchResponseWrapper>>
        get() = searchResponse

    /**
     * Last searches are reloaded both when the screen pauses and when it starts.
     */
    override fun onPause() {
        refresh()
    }

    override fun onStart() {
        refresh()
    }

    fun refresh() {
        repository.refreshLastSearches()
    }


    init {
        carousels = MutableLiveData()
        searchResponse = repository.getSearchResults()
        lastSearches = repository.getLastSearches()
        searchQuery = MutableLiveData()


        itemClickListener = SearchResultItemClickListener(this)
        textWatcher = SearchTextWatcher(this)
        editorActionListener = SearchEditorActionListener(this)
        clickListener = SearchResultClickListener(this)
    }
}
