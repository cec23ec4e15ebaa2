/*
 * Shows a grid of movies from one of five sources: related movies, a carousel, search results,
 * purchased movies or adult movies. A newInstance factory stores the source type and its inputs in
 * the arguments. onCreate starts the matching view model load and builds the adapter, and once a
 * view exists the fragment observes the view model's movie list. The companion's static accessors
 * let the Java callbacks reach the private view model, setMovies and openPlayer.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import cz.o2.o2tw.adapters.MovieCarouselAdapter
import cz.o2.o2tw.a.selection.ColumnGridAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.viewmodels.detail.MovieGridViewModel
import cz.o2.o2tw.detail.MovieDetailFragment
import cz.o2.o2tw.profile.ItemListFragment
import org.jetbrains.anko.bundleOf

open class MovieGridFragment : ItemListFragment() {
    companion object {
        fun newInstance(carousel: Carousel): Fragment {
            // The carousel name doubles as the screen title read by getScreenTitleOrNull.
            val args = bundleOf(EXTRA_CAROUSEL to carousel, ARG_TITLE to carousel.name, ARG_TYPE to MovieGridTypeEnum.CAROUSEL_FILTER)
            return MovieGridFragment().apply { arguments = args }
        }

        fun newInstance(carousel: Carousel, purchasedMovies: Boolean, adultsMovies: Boolean): Fragment {
            // Only purchasedMovies picks the type: (carousel, true, x) gives PURCHASED_MOVIES, and
            // any call with false gives ADULT_MOVIES, even when adultsMovies is false too.
            val type = if (purchasedMovies) MovieGridTypeEnum.PURCHASED_MOVIES else MovieGridTypeEnum.ADULT_MOVIES
            val args = bundleOf(EXTRA_CAROUSEL to carousel, ARG_PURCHASED_MOVIES to purchasedMovies, ARG_ADULTS_MOVIES to adultsMovies, ARG_TITLE to carousel.name, ARG_TYPE to type)
            return MovieGridFragment().apply { arguments = args }
        }


        fun newInstance(searchQuery: String): Fragment {
            val args = bundleOf(EXTRA_SEARCH_QUERY to searchQuery, ARG_TITLE to searchQuery, ARG_TYPE to MovieGridTypeEnum.SEARCH_RESULTS)
            return MovieGridFragment().apply { arguments = args }
        }


        fun newInstance(fragmentTitle: String, movieId: Int): Fragment {
            val args = bundleOf(ARG_MOVIE_ID to movieId, ARG_TITLE to fragmentTitle, ARG_TYPE to MovieGridTypeEnum.RELATED_MOVIES)
            return MovieGridFragment().apply { arguments = args }
        }

        private const val EXTRA_CAROUSEL = "carousel"
        private const val ARG_PURCHASED_MOVIES = "purchased_movies"
        private const val ARG_ADULTS_MOVIES = "adults_movies"
        private const val ARG_TITLE = "title"
        /**
         * Every factory sets this key, and readArguments casts its value with no null check.
         */
        private const val ARG_TYPE = "movie_grid_type"
        private const val ARG_MOVIE_ID = "movie_id"
        private const val EXTRA_SEARCH_QUERY = "search_query"

        // Static accessors for the Java callbacks (ActionClickProvider, MoviesLoadCallback, MoviePressedReference).
        @JvmStatic fun getViewModel(fragment: MovieGridFragment) = fragment.mViewModel
        @JvmStatic fun setMovies(fragment: MovieGridFragment, movies: List<Movie>?) = fragment.setMovies(movies)
        @JvmStatic fun openPlayer(fragment: MovieGridFragment, movie: Movie) = fragment.openPlayer(movie)
    }

    /**
     * Assigned in onCreate, so reaching it earlier, for example through getViewModel, throws.
     */
    private lateinit var mViewModel: MovieGridViewModel
    private lateinit var mMovieListAdapter: ColumnGridAdapter<Any, RecyclerView.ViewHolder>

    override fun getScreenTitleOrNull(): String? = arguments?.getString(ARG_TITLE)

    override fun findView(id: Int): View? = view?.findViewById(id)

    override fun releaseViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the same view model comes back, and readArguments issues
        // its load again.
        mViewModel = ViewModelProviders.of(this).get(MovieGridViewModel::class.java)
        readArguments()
        // The adapter exists from here on, before any view, so getListAdapter and setMovies can
        // rely on it.
        setupAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed only when the fragment itself goes away, not when just its view is torn down.
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is bound to the fragment's lifecycle, not the view's, so it must be removed
        // here; otherwise each recreated view would add another observer.
        mViewModel.movieListData.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun getListAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = mMovieListAdapter

    @Suppress("UNCHECKED_CAST")
    private fun setupAdapter() {
        mMovieListAdapter = MovieCarouselAdapter(context).apply {
            // The cast checks only that the reference is a one-argument function; the Movie
            // parameter type is not checked.
            setItemClickListener(MoviePressedReference(this@MovieGridFragment) as (Movie) -> Unit)
        } as ColumnGridAdapter<Any, RecyclerView.ViewHolder>
    }

    // Starts loading the grid content that matches the type passed in the arguments.
    private fun readArguments() {
        arguments?.let {
            // A null arguments bundle skips loading entirely, and a missing type makes this cast
            // throw.
            when (it.getSerializable(ARG_TYPE) as MovieGridTypeEnum) {
                MovieGridTypeEnum.RELATED_MOVIES -> mViewModel.loadMovies(it.getInt(ARG_MOVIE_ID))
                MovieGridTypeEnum.CAROUSEL_FILTER -> mViewModel.loadCarousel(it.getParcelable<Carousel>(EXTRA_CAROUSEL))
                MovieGridTypeEnum.SEARCH_RESULTS -> mViewModel.searchMovies(it.getString(EXTRA_SEARCH_QUERY))
                // At most one flag is true: purchased grids pass their stored flag with false for
                // adult content, and ADULT_MOVIES does the reverse.
                MovieGridTypeEnum.PURCHASED_MOVIES -> mViewModel.loadCarouselWithFlags(
                    it.getParcelable(EXTRA_CAROUSEL),
                    it.getBoolean(ARG_PURCHASED_MOVIES),
                    false
                )
                MovieGridTypeEnum.ADULT_MOVIES -> mViewModel.loadCarouselWithFlags(
                    it.getParcelable(EXTRA_CAROUSEL),
                    false,
                    it.getBoolean(ARG_ADULTS_MOVIES)
                )
            }
        }
    }

    private fun observeViewModel() {
        // LiveData hands a newly registered observer the latest value, so a load started in
        // onCreate still reaches the grid.
        mViewModel.movieListData.observe(this, MoviesLoadCallback(this) as Observer<Resource<List<Movie>>>)
    }

    private fun openPlayer(movie: Movie) {
        // Does nothing when there is no host activity; otherwise it opens the movie's detail with
        // its watch position and play time.
        hostActivity?.replaceFragment(
            // Its Java Companion field is out of Kotlin's reach (the nested class shadows it); the factory is stateless.
            MovieDetailFragment.Companion(null).newInstance(
                movie.entityId,
                movie.title,
                movie.watchPosition,
                movie.playTime,
                false
            ), 0, 0, false, true
        )
    }

    private fun setMovies(movies: List<Movie>?) {
        mMovieListAdapter.setItems(movies)
    }

    enum class MovieGridTypeEnum {
        RELATED_MOVIES, CAROUSEL_FILTER, SEARCH_RESULTS, PURCHASED_MOVIES, ADULT_MOVIES
    }

    /**
     * Built once, on first use, and then reused for every retry request.
     */
    private val onRefreshDataClickListener: View.OnClickListener by lazy(ActionClickProvider(this))

    override fun getRetryClickListener(): View.OnClickListener = onRefreshDataClickListener

}
