/*
 * Searches movies by text query and language, filtered by the subscriber's parental audience,
 * building the API call and flattening its response into a movie list.
 */
package cz.o2.o2tw.core.rest.unity.requests

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao
import cz.o2.o2tw.core.models.ParentalAudience
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.rest.ApiClient
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse
import retrofit2.Call
import retrofit2.Response

class SearchMovieRequest(
        purchasedMovieDao: PurchasedMovieDao,
        private val query: String,
        private val language: String) : MoviesApiRequest<SearchMovieListsResponse>(purchasedMovieDao) {
    /**
     * A missing body, search block or item list each yield an empty list.
     */
    override fun extractMovies(response: Response<SearchMovieListsResponse>): List<Movie> {
        return response.body()?.search?.items ?: emptyList()
    }

    override fun createCall(): Call<SearchMovieListsResponse> {
        val config = UserPreferences.subscribedConfiguration
        // Without a subscribed configuration or audience, NOT_RATED is used; its name goes out
        // lowercased, as not_rated.
        val parentalAudience = config?.parentalListingAudience ?: ParentalAudience.NOT_RATED
        return ApiClient.unityApi.searchMovieLists(query, language, parentalAudience.name.toLowerCase())
    }
}
