/*
 * Shows a video-library movie loaded by MovieDetailViewModel and keeps its buttons, expiration
 * note and related-movie carousel in step with the model's live data. onCreate has to run first:
 * it creates the view model and starts it with the required "movie_id" argument, and onViewCreated
 * then wires the carousel and six observers, each given this fragment. The public static methods
 * ending in Of give other classes access to the private steps. Playing goes through playOrLogin,
 * which stores the movie in mPendingMovie and opens the login with request code 4721 when nobody
 * is logged in, and onActivityResult resumes from there. Views come from a per-fragment cache that
 * onDestroyView clears together with the observers.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.adapters.MovieCarouselAdapter;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.view.detail.DetailButton;
import cz.o2.o2tw.core.viewmodels.detail.MovieDetailViewModel;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.payment.AsyncPaymentDialog;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detail of a video-library movie: info, purchase through the offered payment methods (SMS ones
 * wait for the confirmation in the async dialog), play once purchased, related movies.
 */
public final class MovieDetailFragment extends DetailFragment {
    /**
     * Holds the factory methods; it is created through the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreate; reading it earlier through getViewModelOf throws.
     */
    private MovieDetailViewModel mViewModel;
    /**
     * Created in onViewCreated and filled by updateRelatedMovies.
     */
    private MovieCarouselAdapter mRelatedMoviesAdapter;
    /**
     * The movie to play once the login started from the play button returns.
     */
    private Movie mPendingMovie;
    /**
     * Maps a view id to the found view; created on the first lookup and emptied by releaseViews.
     */
    private HashMap viewCache;

    /**
     * Throws the uninitialized-property exception when called before onCreate has stored the view
     * model.
     */
    public static final MovieDetailViewModel getViewModelOf(MovieDetailFragment fragment) {
        MovieDetailViewModel viewModel = fragment.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        return viewModel;
    }

    public static final FragmentReplacer getHostActivity(MovieDetailFragment fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Sets the movie that onActivityResult hands on after a successful login.
     */
    public static final void setPendingMovie(MovieDetailFragment fragment, Movie movie) {
        fragment.mPendingMovie = movie;
    }

    public static final void buildButtonsOf(MovieDetailFragment fragment) {
        fragment.buildButtons();
    }

    public static final void showExpirationOf(MovieDetailFragment fragment, Long expirationTime) {
        fragment.showExpiration(expirationTime);
    }

    public static final void showToastOf(MovieDetailFragment fragment, String text) {
        fragment.showToast(text);
    }

    public static final void updateRelatedMoviesOf(MovieDetailFragment fragment, List<Movie> movies) {
        fragment.updateRelatedMovies(movies);
    }

    /**
     * Opens the related-movies grid through onMoreRelatedMoviesClick.
     */
    public static final void showRelatedDialogOf(MovieDetailFragment fragment) {
        fragment.onMoreRelatedMoviesClick();
    }

    public static final void showAsyncPaymentDialogOf(MovieDetailFragment fragment) {
        fragment.showAsyncPaymentDialog();
    }

    /**
     * Opens the given movie's own detail screen through onRelatedMovieClick; no playback starts
     * here.
     */
    public static final void playMovieOf(MovieDetailFragment fragment, Movie movie) {
        fragment.onRelatedMovieClick(movie);
    }

    public static final void playOrLoginOf(MovieDetailFragment fragment) {
        fragment.playOrLogin();
    }

    /**
     * Makes the same call as playOrLoginOf.
     */
    public static final void handleRecordingActionOf(MovieDetailFragment fragment) {
        fragment.playOrLogin();
    }

    /**
     * Null while the movie data has no value or its resource carries no data yet, so every caller
     * must cope with an unloaded movie.
     */
    private final Movie getMovie() {
        Resource<Movie> resource = (Resource) getViewModelOf(this).getMovieData().getValue();
        return resource != null ? resource.getData() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModel viewModel = ViewModelProviders.of(this).get(MovieDetailViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ailViewModel::class.java)");
        this.mViewModel = (MovieDetailViewModel) viewModel;
        Bundle bundle = getArguments();
        // The view model is fetched before this check, which throws IllegalStateException when the
        // arguments or the "movie_id" key are missing.
        if (bundle == null || !bundle.containsKey("movie_id")) {
            throw new IllegalStateException("Required movie id is not provided. Use newInstance() method to provide arguments.");
        }
        // Starts the load for this id; the observers added in onViewCreated receive the results.
        this.mViewModel.initController(bundle.getInt("movie_id"));
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Reuses the program detail's bottom layout, inflated without attaching it to the
        // container.
        return inflater.inflate(R.layout.view_program_detail_bottom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The carousel reports item clicks and load-more requests through the two references, and
        // its footer is switched on.
        MovieCarouselAdapter adapter = new MovieCarouselAdapter(getContext());
        adapter.setItemClickListener(new RelatedMovieClickReference(this));
        adapter.setLoadMoreCallback(new MoreRelatedMoviesReference(this));
        adapter.setFooterEnabled(true);
        this.mRelatedMoviesAdapter = adapter;
        ((RecyclerView) findCachedView(ResourceIds.recyclerView_relatedPrograms)).setAdapter(adapter);
        // The bottom layout is the program detail's; a movie has no dimension programs.
        ViewVisibilityKt.makeVisible$default(findCachedView(ResourceIds.textView_dimensionProgramsTitle), false, 0, 2, null);
        ViewVisibilityKt.makeVisible$default(findCachedView(ResourceIds.recyclerView_dimensionPrograms), false, 0, 2, null);
        ViewVisibilityKt.makeVisible$default(findCachedView(ResourceIds.button_dimensionProgramsMoreButton), false, 0, 2, null);
        ((Button) findCachedView(ResourceIds.button_relatedProgramsMoreButton)).setOnClickListener(new DetailClickListener(this));
        ((PlaceholderView) findCachedView(ResourceIds.placeholder_error_view)).setActionButtonOnClickListener(getViewModelOf(this).getClickListener());

        MovieDetailViewModel viewModel = getViewModelOf(this);
        // These observers use the fragment rather than its view as lifecycle owner, so they
        // outlive the view; onDestroyView removes them, otherwise a recreated view would register
        // a second set.
        viewModel.getMovieData().observe(this, new MovieDetailCallback(this));
        viewModel.getRelatedMoviesData().observe(this, new MovieListCallback(this));
        viewModel.getPaymentMethodsData().observe(this, new PaymentMethodsCallback(this));
        viewModel.getPurchaseStatusData().observe(this, new DetailRecordingCallback(this));
        viewModel.getPaymentMethods().observe(this, new PaymentMethodsObserver<>(this));
        viewModel.getSelectedPaymentMethod().observe(this, new PaymentMethodObserver<>(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MovieDetailViewModel viewModel = getViewModelOf(this);
        viewModel.getMovieData().removeObservers(this);
        viewModel.getRelatedMoviesData().removeObservers(this);
        viewModel.getPaymentMethodsData().removeObservers(this);
        viewModel.getPurchaseStatusData().removeObservers(this);
        viewModel.getPaymentMethods().removeObservers(this);
        viewModel.getSelectedPaymentMethod().removeObservers(this);
        // Drops the cached views of the destroyed hierarchy so a new view is looked up afresh.
        releaseViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK: after the login the purchase state is read again and the
        // pending movie plays.
        if (resultCode == -1 && requestCode == 4721) {
            getViewModelOf(this).reload();
            // The movie saved by playOrLogin goes, with the context, to OpenMovieAction through
            // ifAllNotNull.
            IfAllNotNullKt.ifAllNotNull(getContext(), mPendingMovie, new OpenMovieAction(this));
        }
    }

    /**
     * Plays the movie when logged in; otherwise the login opens first.
     */
    private final void playOrLogin() {
        // The movie may still be null here and is stored as it is when logged out; 4721 is the
        // request code that onActivityResult checks.
        Movie movie = getMovie();
        if (UserPreferences.instance.isLoggedIn()) {
            IfAllNotNullKt.ifAllNotNull(getContext(), movie, new OpenMovieAction(this));
        } else {
            this.mPendingMovie = movie;
            LoginActivity.Companion.startForResult(this, 4721);
        }
    }

    /**
     * Play once purchased; otherwise a purchase button (tagged for the payment-method menu) while
     * payment methods are offered. Share goes last.
     */
    private final void buildButtons() {
        Movie movie = getMovie();
        Resource<Pair<Boolean, Long>> statusResource = (Resource) getViewModelOf(this).getPurchaseStatusData().getValue();
        Pair<Boolean, Long> status = statusResource != null ? statusResource.getData() : null;
        Boolean isPurchased = status != null ? status.getFirst() : null;
        Resource<List<PaymentMethod>> methodsResource = (Resource) getViewModelOf(this).getPaymentMethodsData().getValue();
        List<PaymentMethod> methods = methodsResource != null ? methodsResource.getData() : null;
        List<DetailButton> buttons = new ArrayList<>();
        // areEqual tolerates a null status, so either a TRUE first element of the purchase pair or
        // the movie's own purchased flag yields Play. Example: status not loaded, purchased flag
        // false and one payment method give a red price button, then Share.
        if (movie != null && (Intrinsics.areEqual(isPurchased, Boolean.TRUE) || movie.getPurchased())) {
            buttons.add(new DetailButton(L.getString("detail.play.button"), R.drawable.ic_play_arrow_white, true, DetailButton.ButtonType.DEFAULT, new RecordingAction(this, isPurchased, movie, methods), null));
        } else if (movie != null && methods != null && !methods.isEmpty()) {
            // The purchase button runs the view model's retry action; with an unloaded movie or an
            // empty or missing method list no purchase button is added.
            buttons.add(new DetailButton(L.getString("price.string", movie.getPrice()), null, true, DetailButton.ButtonType.RED, getViewModelOf(this).getRetryAction(), "purchase_button_tag"));
        }
        // Share is added in every case, so the list is never empty and holds Share alone while
        // nothing else applies.
        buttons.add(createShareButton());
        setButtons(buttons);
    }

    private final void showExpiration(Long expirationTime) {
        String text = null;
        // Null, zero or negative times clear the note by passing null; a positive value is read as
        // epoch milliseconds, so 0L shows nothing.
        if (expirationTime != null && expirationTime.longValue() > 0L) {
            text = L.getString("notification.purchased.movie.expires.at", DateFormatsKt.formatToWeekDayMonthTime(new Date(expirationTime.longValue())));
        }
        setExpirationTime(text);
    }

    private final void showToast(String text) {
        Context context = getContext();
        // Skipped when the fragment has no context, for instance after it has been detached.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    private final void updateRelatedMovies(List<Movie> movies) {
        // Null and empty lists both hide the title, carousel and more button, while the title text
        // is set either way. Example: 35 movies put 20 cards in the carousel and format the button
        // label with 35.
        boolean shouldDisplay = movies != null && !movies.isEmpty();
        TextView title = (TextView) findCachedView(ResourceIds.textView_relatedProgramsTitle);
        title.setText(L.getString("detail.program.related.title"));
        ViewVisibilityKt.makeVisible$default(title, shouldDisplay, 0, 2, null);
        ViewVisibilityKt.makeVisible$default(findCachedView(ResourceIds.recyclerView_relatedPrograms), shouldDisplay, 0, 2, null);
        Button button = (Button) findCachedView(ResourceIds.button_relatedProgramsMoreButton);
        ViewVisibilityKt.makeVisible$default(button, shouldDisplay, 0, 2, null);
        if (shouldDisplay) {
            // At most 20 cards, while the button counts the whole list.
            this.mRelatedMoviesAdapter.setItems(CollectionsKt.take(movies, 20));
            button.setText(L.getString("carousel.list.card.view.all", movies.size()));
        }
    }

    private final void onMoreRelatedMoviesClick() {
        // Hands the loaded movie and the related-programs title to MovieDetailAction.
        IfAllNotNullKt.ifAllNotNull(getMovie(), L.getString("detail.program.related.title"), new MovieDetailAction(this));
    }

    private final void onRelatedMovieClick(Movie movie) {
        FragmentReplacer host = getHostActivity();
        if (host != null) {
            // The new detail gets the movie's watch position and play time as progress and
            // maximum, and play false. Mask 14 keeps the replacer's defaults for its two ints and
            // the first boolean, while true is passed as the last flag. Without a host nothing
            // opens.
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, Companion.newInstance(movie.getEntityId(), movie.getTitle(), Integer.valueOf(movie.getWatchPosition()), Integer.valueOf(movie.getPlayTime()), false), 0, 0, false, true, 14, null);
        }
    }

    /**
     * The SMS payment is confirmed later: the dialog polls until the movie is purchased and a
     * purchase reloads the detail.
     */
    private final void showAsyncPaymentDialog() {
        Movie movie = getMovie();
        if (movie != null) {
            // Skipped until the movie is loaded; the dialog gets the movie, its title, the waiting
            // text and a close label.
            AsyncPaymentDialog dialog = AsyncPaymentDialog.Companion.newInstance(movie, movie.getTitle(), L.getString("detail.movie.wait.for.sms.title"), L.getString("dialog.close"));
            // RefreshOnTrueAction receives the dialog's dismissal.
            dialog.setDismissListener(new RefreshOnTrueAction(this));
            // The tag identifies the dialog in the fragment manager.
            dialog.show(getFragmentManager(), "async_payment_dialog_tag");
        }
    }

    @Override
    protected String getShareText() {
        Movie movie = getMovie();
        // Null until the movie loads; otherwise the text is formatted with its title and entity
        // id.
        return movie != null ? L.getString("detail.share.movie.title", movie.getTitle(), Integer.valueOf(movie.getEntityId())) : null;
    }

    @Override
    public View findCachedView(int id) {
        // The map is created lazily. A miss is looked up under the fragment's root view and
        // stored. Without a root view null is returned and nothing is cached. A null lookup result
        // is stored too, but it reads back as a miss, so it is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void releaseViews() {
        // Does nothing when no lookup has happened yet.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Bits 2, 4, 8 and 0x10 of the mask select the defaults for name, progress, progress
        // maximum and play
        public static Fragment newInstance$default(Companion companion, int movieId, String movieName, Integer progress, Integer progressMax, boolean play, int mask, Object marker) {
            // Example: mask 18 (2 | 0x10) gives an empty name and play false, while progress and
            // its maximum pass through unchanged.
            return companion.newInstance(movieId, (mask & 2) != 0 ? "" : movieName, (mask & 4) != 0 ? null : progress, (mask & 8) != 0 ? null : progressMax, (mask & 0x10) != 0 ? false : play);
        }

        /**
         * "play" starts the movie (or its trailer when not purchased) once it has loaded.
         */
        public final Fragment newInstance(int movieId, String movieName, Integer progress, Integer progressMax, boolean play) {
            MovieDetailFragment fragment = new MovieDetailFragment();
            // Only "movie_id" is read in this class, by onCreate, and it is stored as an int to
            // match getInt there.
            fragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("movie_id", Integer.valueOf(movieId)), TuplesKt.to("program_name", movieName), TuplesKt.to("progress", progress), TuplesKt.to("progressMax", progressMax), TuplesKt.to("play", Boolean.valueOf(play))));
            return fragment;
        }
    }
}
