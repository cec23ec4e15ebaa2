/*
 * Builds the shared program detail screen: an action button row, a time-based note, a login or
 * upsell note, and three lists of grouped, dimension and related programs. Subclasses supply the
 * view model via createViewModel, which onCreate stores in mViewModel before anything else uses
 * it. onViewCreated builds the adapters and subscribes to the view model's live data, and each
 * list update shows or hides its section. Login, recording and playback flows start activities
 * with fixed request codes and resume in onActivityResult. The channel chosen for playing is kept
 * across state saving so it can be replayed after login.
 */
package cz.o2.o2tw.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.adapters.ChannelAdapter;
import cz.o2.o2tw.adapters.ProgramCarouselAdapter2;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.a.selection.SimpleListAdapter;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.text.StringUtilsKt;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.view.detail.DetailButton;
import cz.o2.o2tw.core.viewmodels.detail.AbstractProgramDetailViewModel;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.utils.LinkOpener;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract program detail, intended to display as main fragment on details activity.
 * Contains basic abstraction on detail manipulation, like observing data in viewModel, loading it to view,
 * changing display for different state and program types, etc.
 */
@SuppressWarnings("TooManyFunctions")
public abstract class ProgramDetailFragment2 extends DetailFragment {

    /**
     * Singleton holder with no members of its own; the marker constructor only forwards to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Exposes the view model created in onCreate; it is only valid from onCreate until onDestroy
     * disposes it.
     */
    @NotNull
    protected final AbstractProgramDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Assigned once in onCreate from createViewModel and used by every lifecycle and observer
     * method below.
     */
    protected AbstractProgramDetailViewModel mViewModel;

    /**
     * Built in onViewCreated; getGroupedProgramsAdapter throws if it is read before then.
     */
    private ChannelAdapter mGroupedProgramsAdapter;
    /**
     * Public and reassignable through setRelatedProgramsAdapter, but setupRelatedAdapter replaces
     * it on each onViewCreated.
     */
    public ColumnGridAdapter<Program, CarouselItemViewHolder> mRelatedProgramsAdapter;
    /**
     * Created in onViewCreated together with the dimension RecyclerView it is attached to.
     */
    private ColumnGridAdapter<Program, CarouselItemViewHolder> mDimensionProgramsAdapter;

    /**
     * Only read and written from outside through the static getSnackbar and setSnackbar accessors.
     */
    private Snackbar mSnackbar;
    /**
     * Channel last chosen for playing, kept so the login result handler (request 3642) can play it
     * again; it is saved to and restored from the instance state bundle.
     */
    private ChannelWithProgram mGroupedProgram;
    /**
     * Set on the first onPause, so onResume rebuilds the buttons and note on every resume after
     * that, never on the first.
     */
    private boolean wasPaused;

    /**
     * Exposes five fixed integer codes, one through five, through the single INSTANCE and its
     * getters.
     */
    protected static final class Codes {
        private Codes() {
        }

        public final static Codes INSTANCE;

        /**
         * The static initializer below assigns these same values again, so each getter returns the
         * number shown here.
         */
        private static int firstCode = 1;
        private static int secondCode = 2;
        private static int thirdCode = 3;
        private static int fourthCode = 4;
        private static int fifthCode = 5;

        static {
            // INSTANCE is created before the fields are reassigned, but its getters read the
            // static fields, so they still return the final values.
            INSTANCE = new Codes();
            fifthCode = 5;
            secondCode = 2;
            thirdCode = 3;
            firstCode = 1;
            fourthCode = 4;
        }

        public final int getFirstCode() {
            return firstCode;
        }

        public final int getFourthCode() {
            return fourthCode;
        }

        public final int getSecondCode() {
            return secondCode;
        }

        public final int getFifthCode() {
            return fifthCode;
        }

        public final int getThirdCode() {
            return thirdCode;
        }
    }

    /**
     * Stores the channel first, so that after a successful login onActivityResult can call this
     * again with the same channel.
     */
    private final void playChannel(final ChannelWithProgram channelWithProgram) {
        mGroupedProgram = channelWithProgram;
        // When logged in, the action runs only if both the activity and the channel's program are
        // present; a null stored channel passes null and so runs nothing.
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            IfAllNotNullKt.ifAllNotNull(getActivity(), mGroupedProgram == null ? null : mGroupedProgram.getProgram(), OpenProgramAction.INSTANCE);
        } else {
            // Request code 3642 is matched in onActivityResult to retry playChannel after login.
            LoginActivity.Companion.startForResult(this, 3642);
        }
    }

    /**
     * Opens the program by replacing the current fragment in the host; nothing happens when there
     * is no host activity.
     */
    private final void playProgram(final Program program) {
        FragmentReplacer fragmentReplaceContainer = getHostActivity();
        if (fragmentReplaceContainer != null) {
            PvrProgram pvrProgram = program.getPvrProgram();
            Double watchPosition;
            // The recording's watch position is a double truncated to whole units for the player,
            // e.g. 123.9 becomes 123; without a recording or position it stays null.
            Integer watchDuration = pvrProgram != null && (watchPosition = pvrProgram.getWatchPosition()) != null ? (int) watchPosition.doubleValue() : null;
            Fragment playerFragment = ProgramDetailFragment3.Companion.newInstance$default(ProgramDetailFragment3.Companion, program.getEpgId(), program.getName(), watchDuration, pvrProgram != null ? pvrProgram.getPlayTime() : null, false, 16, null);
            // The fragment is swapped only when the host implements the replacer; the trailing
            // numbers select that helper's defaults.
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(fragmentReplaceContainer, playerFragment, 0, 0, false, true, 14, null);
        }
    }

    // Applies the defaults of the six optional arguments selected by the bit mask
    public static void refreshButtonsAndNote$default(ProgramDetailFragment2 fragment, final Long endTimeMs, final Long startTimeMs, final String imdbId, final PvrProgram pvrProgram, final String pvrId, final DetailButton playButton, int mask, Object handler) {
        // A non-null handler is rejected; only the bit mask chooses which arguments are dropped.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshButtonsAndNote");
        }
        // Each set bit replaces one argument with null, lowest bit first: 1 endTimeMs, 2
        // startTimeMs, 4 imdbId, 8 pvrProgram, 16 pvrId, 32 playButton.
        fragment.refreshButtonsAndNote(
                (mask & 1) != 0 ? null : endTimeMs,
                (mask & 2) != 0 ? null : startTimeMs,
                (mask & 4) != 0 ? null : imdbId,
                (mask & 8) != 0 ? null : pvrProgram,
                (mask & 16) != 0 ? null : pvrId,
                (mask & 32) != 0 ? null : playButton
                );
    }

    /**
     * Rebuilds the whole button row and both notes from the given times and recording state; any
     * argument may be null and is then treated as unknown.
     */
    protected void refreshButtonsAndNote(Long endTimeMs, Long startTimeMs, String imdbId, PvrProgram pvrProgram, String pvrId, DetailButton playButton) {
        // A missing end or start time becomes Long.MAX_VALUE, meaning never ends or not yet
        // started; with start 1000, end 5000 and now 3000, the program counts as available.
        long endTime = endTimeMs == null ? Long.MAX_VALUE : endTimeMs;
        long recordStartTime = startTimeMs == null ? Long.MAX_VALUE : startTimeMs;
        boolean isAvailable;
        // For a recording, availability runs until its expiration instead of the broadcast end;
        // with start 1000, end 5000, expiration 9000 and now 6000 it is still available.
        if (pvrProgram != null) {
            Long expirationTime = pvrProgram.getExpirationTime();
            long availableTo = expirationTime != null ? expirationTime : Long.MAX_VALUE;
            long now = System.currentTimeMillis();
            isAvailable = recordStartTime <= now && availableTo > now;
        } else {
            long now = System.currentTimeMillis();
            // Without a recording, availability ends with the broadcast; at now 6000 and end 5000
            // the play button is disabled.
            isAvailable = recordStartTime <= now && endTime > now;
        }
        // Live state is read from preferences by the same id, asking about the channel when there
        // is no recording and about recording playback when there is one.
        boolean isLive = pvrProgram == null ? UserPreferences.INSTANCE.isLiveChannel(pvrId) : UserPreferences.INSTANCE.isPvrPlaying(pvrId);
        boolean isRecorded = UserPreferences.INSTANCE.isPvrRecording(pvrId);
        List<DetailButton> detailButtons = new ArrayList<>();
        // A caller-supplied play button replaces the default one, whose enabled state comes from
        // isAvailable.
        detailButtons.add(playButton == null ? new DetailButton(L.getString("detail.play.button"), R.drawable.ic_play_arrow_white, isAvailable, DetailButton.ButtonType.DEFAULT, new OnPlayClickedFunction(this), null) : playButton);
        // Without a recording, the add button is enabled only if the view model's flag is exactly
        // true and the broadcast has not ended, and it carries a tag so it can be found; with a
        // recording, a red remove button depends on the flag alone. A null flag value counts as
        // false.
        detailButtons.add(pvrProgram == null ? new DetailButton(L.getString("detail.record.button"), R.drawable.ic_recorded_white, ((Intrinsics.areEqual(mViewModel.getRecordingButtonEnableData().getValue(), (Object) true)) && (System.currentTimeMillis() < endTime)), DetailButton.ButtonType.DEFAULT, new AddRecordingAction(this, playButton, isAvailable, pvrProgram, endTime, isRecorded, imdbId), "add_recording_button_tag") : new DetailButton(L.getString("detail.remove.record.button"), R.drawable.ic_recorded_white, Intrinsics.areEqual(mViewModel.getRecordingButtonEnableData().getValue(), (Object) true), DetailButton.ButtonType.RED, new RemoveRecordingAction(this, playButton, isAvailable, pvrProgram, endTime, isRecorded, imdbId), null));
        // Play, record and share buttons are always added, in this order, before the optional IMDb
        // one.
        detailButtons.add(createShareButton());
        // The IMDb button is added only when imdbId is non-null and not blank.
        if (imdbId != null && (!StringsKt.isBlank(imdbId))) {
            detailButtons.add(new DetailButton(L.getString("detail.more.info.imdb.button"), R.drawable.ic_imdb, true, DetailButton.ButtonType.DEFAULT, new ImdbTitleAction(this, playButton, isAvailable, pvrProgram, endTime, isRecorded, imdbId), null));
        }
        // The list is handed over complete, so the row is replaced rather than appended to.
        setButtons(detailButtons);
        String noteString;
        Pair<String, Integer> pair = null;
        {
            // The branches are checked in order, so a program that has not started yet always
            // shows its broadcast time, even when a recording exists.
            if (System.currentTimeMillis() < recordStartTime) {
                pair = IfAllNotNullKt.ifAllNotNull(L.getString("program.yesterday.value"), L.getString("program.today.value"), L.getString("program.tomorrow.value"), new BroadcastTimeTitle(this, recordStartTime));
                if (pair == null) {
                    pair = new Pair<>(null, null);
                }
            } else if (pvrProgram != null && !(pvrProgram.getExpirationTime() != null && pvrProgram.getExpirationTime() <= System.currentTimeMillis())) {
                // This branch covers a recording with no expiration or one still in the future; no
                // expiration leaves the note empty, otherwise it shows the expiration as
                // yesterday, today or tomorrow text.
                Long availableTo = pvrProgram.getExpirationTime();
                if (availableTo == null) {
                    Pair<String, Integer> retypeIt = new Pair<String, Integer>(null, null);
                    pair = retypeIt;
                } else {
                    Pair<String, Integer> tempPair = IfAllNotNullKt.ifAllNotNull(L.getString("detail.available.to.yesterday.value"), L.getString("detail.available.to.today.value"), L.getString("detail.available.to.tomorrow.value"), new AvailableToTitle(availableTo));
                    if (tempPair == null) {
                        tempPair = new Pair<String, Integer>(null, null);
                    }
                    pair = tempPair;
                }
            } else if (endTime <= System.currentTimeMillis()) {
                // Reached when the broadcast has ended and there is no unexpired recording; the
                // colored warning needs an attached context, otherwise this throws.
                String detailNotAvailableTitleString = L.getString("detail.not.available.title");
                Context context = getContext();
                if (context != null) {
                    pair = new Pair<String, Integer>(detailNotAvailableTitleString, ContextCompat.getColor(context, R.color.winterHazel));
                } else {
                    throw new NullPointerException();
                }
            } else {
                // Still broadcasting: the note shows the broadcast end, and a null result from the
                // helper clears the note.
                Pair<String, Integer> tempPair = IfAllNotNullKt.ifAllNotNull(L.getString("detail.available.to.yesterday.value"), L.getString("detail.available.to.today.value"), L.getString("detail.available.to.tomorrow.value"), new AvailableToTitle(endTime));
                if (tempPair == null) {
                    tempPair = new Pair<String, Integer>(null, null);
                }
                pair = tempPair;
            }
        }
        // Every branch leaves pair non-null, so this never dereferences null; the color is set
        // only in the not-available branch.
        setNote(pair.getFirst(), pair.getSecond());

        // Stays null when the user is logged in and the content is live, which clears the user
        // note.
        Spannable s = null;
        // A logged-out user gets two clickable phrases in one note, one for login and one for
        // upsell, each matched by its localized text.
        if (!UserPreferences.INSTANCE.isLoggedIn()) {
            Map linkActionMap = MapsKt.mapOf(
                    TuplesKt.to(L.getString("detail.user.note.login.placeholder.action.login"), new LoginLaunchAction(this)),
                    TuplesKt.to(L.getString("detail.user.note.login.placeholder.action.upsell"), new ActivityHelperAction(this)));
            noteString = L.getString("detail.user.note.login.placeholder");
            s = StringUtilsKt.createClickableSpannable(StringCompanionObject.INSTANCE, noteString, linkActionMap);

        } else if (!isLive) {

            // A logged-in user without live access gets only the upsell link.
            Map linkActionMap = MapsKt.mapOf(TuplesKt.to(L.getString("detail.user.note.upsell.placeholder.action.upsell"), new ActivityHelperAltAction(this)));
            noteString = L.getString("detail.user.note.upsell.placeholder");
            s = StringUtilsKt.createClickableSpannable(StringCompanionObject.INSTANCE, noteString, linkActionMap);

        }
        // Called on every refresh, so an earlier note is always overwritten, with null included.
        setUserNote(s);
    }

    /**
     * Called once from onCreate; the returned instance is disposed in onDestroy.
     */
    public abstract AbstractProgramDetailViewModel createViewModel();

    /**
     * Observation is tied to this fragment; onDestroyView removes these observers again.
     */
    private final void observeGroupedPrograms() {
        mViewModel.getGroupedProgramsData().observe(this, new ChannelProgramsCallback(this));
    }

    private final void observeDimensionPrograms() {
        mViewModel.getDimensionProgramsData().observe(this, new ProgramListCallback(this));
    }

    private final void observeRelatedPrograms() {
        mViewModel.getRelatedProgramsData().observe(this, new ProgramListCallback2(this));
    }

    private final void showRecordingsFullAlert() {
        IfAllNotNullKt.ifAllNotNull(getContext(), L.getString("detail.alert.recordings.full.title"), L.getString("detail.alert.recordings.full.message"), L.getString("detail.alert.recordings.full.open.action"), L.getString("dialog.close"),
                new ShowRecordingsDialogAction(this));
    }

    /**
     * Saves the pending channel so a login result that arrives after the fragment is recreated can
     * still play it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putParcelable("grouped_program_for_playing", mGroupedProgram);
    }

    /**
     * Lazily created view cache keyed by view id, filled by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns the view with the given id from the current root, caching it; before onCreateView or
     * after the view is gone it returns null without caching.
     */
    @Override
    public View _$_findCachedViewById(int paramInt) {

        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View localView = (View) this._$_findViewCache.get(Integer.valueOf(paramInt));
        // A lookup that found nothing is stored as null, and get then returns null again, so such
        // ids are searched on every call.
        if (localView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            localView = view.findViewById(paramInt);
            this._$_findViewCache.put(Integer.valueOf(paramInt), localView);
        }
        return localView;
    }

    /**
     * Rejects null, because every update path reads this adapter and throws when it is missing.
     */
    public final void setRelatedProgramsAdapter(@NotNull ColumnGridAdapter<Program, CarouselItemViewHolder> adapterNew) {
        Intrinsics.checkParameterIsNotNull(adapterNew, "<set-?>");
        mRelatedProgramsAdapter = adapterNew;
    }

    /**
     * Overridable hook run from onViewCreated before the related list is attached, so an override
     * must assign mRelatedProgramsAdapter.
     */
    public void setupRelatedAdapter() {
        // A footer and a load-more callback are enabled, so the carousel can end with an entry
        // that leads to the full list.
        ProgramCarouselAdapter2 closureAdapterInitializedChecked = new ProgramCarouselAdapter2(null);

        closureAdapterInitializedChecked.setFooterEnabled(true);
        closureAdapterInitializedChecked.setListener(new RelatedProgramFunction(this));
        closureAdapterInitializedChecked.setLoadMoreCallback(new MoreRelatedProgramsFunction(this));
        mRelatedProgramsAdapter = closureAdapterInitializedChecked;
    }

    /**
     * Without an attached context the IMDb page is not opened and nothing happens.
     */
    private void openImdbTitle(final String imdbId) {

        Context context = getContext();

        if (context != null) {
            LinkOpener.INSTANCE.openImdbTitle(context, imdbId);
        }
    }

    /**
     * Shows the dimension section only for a non-empty list; an empty or null list hides the list,
     * its title and its more button together.
     */
    private void updateDimensionPrograms(List<Program> list) {
        boolean shouldDisplay = list != null && (!list.isEmpty());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView_dimensionPrograms);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView_dimensionPrograms");

        // The extra arguments leave the helper's other parameter at its default.
        ViewVisibilityKt.makeVisible$default(recyclerView, shouldDisplay, 0, 2, null);
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.textView_dimensionProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textView_dimensionProgramsTitle");
        ViewVisibilityKt.makeVisible$default(textView, shouldDisplay, 0, 2, null);
        {
            Button button = (Button) _$_findCachedViewById(ResourceIds.button_dimensionProgramsMoreButton);
            Intrinsics.checkExpressionValueIsNotNull(button, "button_dimensionProgramsMoreButton");
            ViewVisibilityKt.makeVisible$default(button, shouldDisplay, 0, 2, null);
        }
        if (shouldDisplay) {

            SimpleListAdapter simpleListAdapter = mDimensionProgramsAdapter;
            if (simpleListAdapter != null) {
                List<Program> programs = list;
                // At most 20 programs go into the carousel, while the more button label shows the
                // full count; a 45-item list shows 20 cards and a label built with 45.
                List<Program> take = (programs != null) ? CollectionsKt.take(programs, 20) : null;
                simpleListAdapter.setItems(take);
                Button button2 = (Button) _$_findCachedViewById(ResourceIds.button_dimensionProgramsMoreButton);
                Intrinsics.checkExpressionValueIsNotNull(button2, "button_dimensionProgramsMoreButton");
                Integer size = null;
                if (list != null) {
                    size = list.size();
                }

                boolean isSizeNull = size == null;

                // Inside this branch the list is non-empty, so the size is always set and the zero
                // fallback is never used.
                String string = L.getString("carousel.list.card.view.all", isSizeNull ? 0 : size);
                button2.setText(string);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDimensionProgramsAdapter");
            }
        }
    }

    /**
     * Same pattern as the dimension section, but the grouped programs go into a grid of at most
     * three items.
     */
    private void updateGroupedPrograms(List<ChannelWithProgram> list) {
        boolean shouldDisplay = list != null && (!list.isEmpty());
        GridLayout gridLayout = (GridLayout) _$_findCachedViewById(ResourceIds.gridLayout_groupedPrograms);
        Intrinsics.checkExpressionValueIsNotNull(gridLayout, "gridLayout_groupedPrograms");
        ViewVisibilityKt.makeVisible$default(gridLayout, shouldDisplay, 0, 2, null);
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.textView_groupedProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textView_groupedProgramsTitle");
        ViewVisibilityKt.makeVisible$default(textView, shouldDisplay, 0, 2, null);
        {
            Button button = (Button) _$_findCachedViewById(ResourceIds.button_groupedProgramsMoreButton);
            Intrinsics.checkExpressionValueIsNotNull(button, "button_groupedProgramsMoreButton");
            ViewVisibilityKt.makeVisible$default(button, shouldDisplay, 0, 2, null);
        }
        if (shouldDisplay) {
            SimpleListAdapter simpleListAdapter = mGroupedProgramsAdapter;
            if (simpleListAdapter != null) {
                List<ChannelWithProgram> programs = list;
                // A list of 7 channels shows 3 in the grid, and the more button label is built
                // with 7.
                List<ChannelWithProgram> take = ((programs != null) ? CollectionsKt.take(programs, 3) : null);
                simpleListAdapter.setItems(take);

                Button button1 = (Button) _$_findCachedViewById(ResourceIds.button_groupedProgramsMoreButton);
                Intrinsics.checkExpressionValueIsNotNull(button1, "button_groupedProgramsMoreButton");
                Integer objectSize = null;
                if (list != null) {
                    objectSize = list.size();
                }

                boolean isArraySizeNull = objectSize == null;
                // The label text comes from the localized string resources with the total count
                // filled in.
                String string = L.getString("carousel.list.card.view.all", isArraySizeNull ? 0 : objectSize);
                button1.setText(string);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mGroupedProgramsAdapter");
            }
        }
    }

    /**
     * Same show, trim and label steps for related programs, capped at 20 items.
     */
    private void updateRelatedPrograms(List<Program> list) {
        boolean shouldDisplay = list != null && (!list.isEmpty());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.recyclerView_relatedPrograms);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView_relatedPrograms");
        ViewVisibilityKt.makeVisible$default(recyclerView, shouldDisplay, 0, 2, null);
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.textView_relatedProgramsTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textView_relatedProgramsTitle");
        ViewVisibilityKt.makeVisible$default(textView, shouldDisplay, 0, 2, null);

        {
            Button button = (Button) _$_findCachedViewById(ResourceIds.button_relatedProgramsMoreButton);
            Intrinsics.checkExpressionValueIsNotNull(button, "button_relatedProgramsMoreButton");

            ViewVisibilityKt.makeVisible$default(button, shouldDisplay, 0, 2, null);
        }
        if (shouldDisplay) {
            SimpleListAdapter simpleListAdapter = mRelatedProgramsAdapter;
            if (simpleListAdapter != null) {
                // A null adapter can only mean a subclass's setupRelatedAdapter left it unset;
                // that case goes to the else branch and throws.
                List<Program> take = list != null ? CollectionsKt.take(list, 20) : null;
                simpleListAdapter.setItems(take);
                Button button1 = (Button) _$_findCachedViewById(ResourceIds.button_relatedProgramsMoreButton);
                Intrinsics.checkExpressionValueIsNotNull(button1, "button_relatedProgramsMoreButton");
                Integer objectSize = null;
                if (list != null) {
                    objectSize = list.size();
                }

                boolean isArrayCountNull = objectSize == null;
                String string = L.getString("carousel.list.card.view.all", isArrayCountNull ? 0 : objectSize);
                button1.setText(string);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRelatedProgramsAdapter");
            }
        }
    }

    /**
     * Overridable so subclasses can add observers; onDestroyView removes only these two along with
     * the list observers.
     */
    protected void observeViewModel() {
        mViewModel.getVoidEventSource().observe(this, new RemoveRecordingObserver<>(this));
        mViewModel.getApiExceptionData().observe(this, new ApiErrorObserver<>(this));
    }

    /**
     * The order matters here: adapters must exist before the observers are registered, because the
     * first delivered value updates them right away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The data observer lets the fragment react to changes in the grouped grid's contents.
        ChannelAdapter groupedProgramsAdapterNew = new ChannelAdapter();

        groupedProgramsAdapterNew.setItemClickCallback(new GroupedProgramClickReference(this));
        groupedProgramsAdapterNew.registerAdapterDataObserver(new GroupedProgramsObserver(this));
        mGroupedProgramsAdapter = groupedProgramsAdapterNew;
        // Must run before the related RecyclerView is given its adapter below.
        setupRelatedAdapter();

        RecyclerView recyclerViewRelatedPrograms = (RecyclerView) this._$_findCachedViewById(ResourceIds.recyclerView_relatedPrograms);
        Intrinsics.checkExpressionValueIsNotNull(recyclerViewRelatedPrograms, "recyclerView_relatedPrograms");
        ColumnGridAdapter<Program, CarouselItemViewHolder> adapterRelatedPrograms = mRelatedProgramsAdapter;
        // Everything else in setup depends on the related adapter, so an unset adapter throws
        // instead of leaving a half-built screen.
        if (adapterRelatedPrograms != null) {
            recyclerViewRelatedPrograms.setAdapter(adapterRelatedPrograms);

            // The dimension carousel is configured like the related one, but with its own click
            // and load-more handlers.
            ProgramCarouselAdapter2 programCarouselAdapterDimensionPrograms = new ProgramCarouselAdapter2(null);
            programCarouselAdapterDimensionPrograms.setFooterEnabled(true);
            programCarouselAdapterDimensionPrograms.setListener(new DimensionProgramClickReference(this));
            programCarouselAdapterDimensionPrograms.setLoadMoreCallback(new MoreDimensionProgramsReference(this));
            RecyclerView recyclerViewDimensionPrograms = (RecyclerView) this._$_findCachedViewById(ResourceIds.recyclerView_dimensionPrograms);
            Intrinsics.checkExpressionValueIsNotNull(recyclerViewDimensionPrograms, "recyclerView_dimensionPrograms");
            recyclerViewDimensionPrograms.setAdapter((RecyclerView.Adapter) programCarouselAdapterDimensionPrograms);

            mDimensionProgramsAdapter = programCarouselAdapterDimensionPrograms;

            // The error placeholder's retry button is wired to the view model's listener and
            // cleared again in onDestroyView.
            PlaceholderView placeholderViewErrorView = (PlaceholderView) this._$_findCachedViewById(ResourceIds.placeholder_error_view);
            placeholderViewErrorView.setActionButtonOnClickListener(this.mViewModel.getClickListener());

            // Observers are registered only after all adapters exist, so updates never find a
            // missing adapter.
            observeGroupedPrograms();

            observeDimensionPrograms();
            observeRelatedPrograms();
            observeViewModel();
        } else {
            // Reached only when the related adapter was not set by setupRelatedAdapter.
            Intrinsics.throwUninitializedPropertyAccessException("mRelatedProgramsAdapter");
        }
    }

    /**
     * Completes actions that first required login or another activity; only a result of -1
     * (Activity.RESULT_OK) is handled, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            // 3642 comes from playChannel and replays the stored channel.
            if (requestCode == 3642) {
                playChannel(mGroupedProgram);
            } else if (requestCode == 1352) {
                // 1352 comes from runIfLoggedIn when the user was logged out.
                mViewModel.addRecording();
            } else if (requestCode == 2691) {
                // Lets the subclass reload after a recording change made in another activity.
                onRecordingChanged();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model has to exist before onViewCreated and the lifecycle callbacks that read
        // it.
        mViewModel = createViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposed only when the fragment itself is destroyed, so it survives view recreation.
        mViewModel.dispose();
    }

    public ProgramDetailFragment2() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Observers were bound to the fragment, not its view, so they are removed here by hand;
        // otherwise a new view would get a second set of callbacks.
        this.mViewModel.getGroupedProgramsData().removeObservers(this);
        this.mViewModel.getRelatedProgramsData().removeObservers(this);
        this.mViewModel.getDimensionProgramsData().removeObservers(this);
        this.mViewModel.getVoidEventSource().removeObservers(this);
        this.mViewModel.getApiExceptionData().removeObservers(this);
        // The placeholder is looked up before the cache is cleared and must still be present,
        // otherwise this call fails on null.
        PlaceholderView placeholderViewErrorView = (PlaceholderView) this._$_findCachedViewById(ResourceIds.placeholder_error_view);
        placeholderViewErrorView.setActionButtonOnClickListener(null);
        // Cleared last so that a later view does not reuse views from the destroyed one.
        this._$_clearFindViewByIdCache();
    }

    /**
     * Restores the pending channel; with no saved state the field is reset to null.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ChannelWithProgram channelWithProgram = savedInstanceState != null ? (ChannelWithProgram) savedInstanceState.getParcelable("grouped_program_for_playing") : null;
        this.mGroupedProgram = channelWithProgram;
    }

    /**
     * The controller is detached while paused and attached again in onResume; a missing context
     * throws.
     */
    @Override
    public void onPause() {
        super.onPause();

        AbstractProgramDetailViewModel abstractProgramDetailViewModel = this.mViewModel;
        Context fragmentContext = this.getContext();
        if (fragmentContext != null) {
            abstractProgramDetailViewModel.detachController(fragmentContext);
            // Marks that the next onResume must refresh the buttons and note.
            this.wasPaused = true;
        } else {
            Intrinsics.throwNpe();
        }

    }

    /**
     * Attaches the view model's controller to the current context each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        AbstractProgramDetailViewModel viewModel = mViewModel;
        Context fragmentContext = this.getContext();
        if (fragmentContext != null) {
            viewModel.attachController(fragmentContext);

            // Buttons and note may be stale after the fragment was paused
            if (wasPaused) {

                // The mask 63 sets all six bits, so every argument is null: both times become
                // Long.MAX_VALUE, the default play button is disabled, and the note takes the
                // not-yet-started branch.
                refreshButtonsAndNote$default(this, null, null, null, null, null, null, 63, null);
            }
            return;
        }

        Intrinsics.throwNpe();
    }

    /**
     * The bottom and middle areas are inflated without attaching them; the parent class places
     * them.
     */
    @NotNull
    @Override
    public View createBottomView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.view_program_detail_bottom, container, false);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.view_program_detail_middle, container, false);
    }

    /**
     * Returns the title-updating listener instead of the parent's; the parent's one stays
     * available through getSuperListener.
     */
    @Override
    public Listener getListener() {
        return this.mListener;
    }

    /**
     * The title comes from the "program_name" argument and is null when no arguments were set.
     */
    @Override
    protected String getScreenTitleOrNull() {
        Bundle bundle = getArguments();
        String string = bundle != null ? bundle.getString("program_name") : null;
        return string;
    }

    /**
     * Created with the instance, so it is already present when getListener is first called.
     */
    private Listener mListener = new TitleUpdateListener(this);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static entry points below forward to private members, so any code that holds a fragment
     * reference can reach them.
     */
    public static final ChannelAdapter getGroupedProgramsAdapter(ProgramDetailFragment2 fragment) {
        ChannelAdapter adapter = fragment.mGroupedProgramsAdapter;
        // Reading the adapter before onViewCreated throws instead of returning null.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGroupedProgramsAdapter");
        }
        return adapter;
    }

    /**
     * Plain field access; the value is null until setSnackbar is called.
     */
    public static final Snackbar getSnackbar(ProgramDetailFragment2 fragment) {
        return fragment.mSnackbar;
    }

    public static final void setSnackbar(ProgramDetailFragment2 fragment, Snackbar snackbar) {
        fragment.mSnackbar = snackbar;
    }

    /**
     * Shows the full-recordings dialog only if the context and all four localized strings are
     * available.
     */
    public static final void showRecordingsFullAlertOf(ProgramDetailFragment2 fragment) {
        fragment.showRecordingsFullAlert();
    }

    public static final void playProgramOf(ProgramDetailFragment2 fragment, Program program) {
        fragment.onOpenProgram(program);
    }

    /**
     * Forwards to runIfLoggedIn below, with the same flag meaning.
     */
    public static final void runIfLoggedInOf(ProgramDetailFragment2 fragment, boolean isPremium, Function0<Unit> action) {
        fragment.runIfLoggedIn(isPremium, action);
    }

    /**
     * Logged in with the flag set runs the action; logged in without it opens the upsell page;
     * logged out starts login with request 1352, whose success triggers addRecording.
     */
    private final void runIfLoggedIn(boolean isPremium, Function0<Unit> upsellFunctionCallback) {
        if (UserPreferences.INSTANCE.isLoggedIn()) {
            if (isPremium) {
                upsellFunctionCallback.invoke();
            } else {
                Context context = getContext();
                if (context != null) {
                    // Skipped silently when the fragment has no context.
                    LinkOpener.INSTANCE.openUpsell(context);
                }
            }
        } else {
            LoginActivity.Companion.startForResult(this, 1352);
        }
    }

    /**
     * Raw list types are passed through unchecked to the typed update methods.
     */
    public static final void updateDimensionProgramsOf(ProgramDetailFragment2 fragment, List list) {
        fragment.updateDimensionPrograms(list);
    }

    public static final void updateGroupedProgramsOf(ProgramDetailFragment2 fragment, List list) {
        fragment.updateGroupedPrograms(list);
    }

    public static final void updateRelatedProgramsOf(ProgramDetailFragment2 fragment, List list) {
        fragment.updateRelatedPrograms(list);
    }

    /**
     * Lets code outside the class reach the parent listener that getListener hides.
     */
    public static final Listener getSuperListener(ProgramDetailFragment2 fragment) {
        return fragment.getListenerFromSuper();
    }

    /**
     * The only call to the parent's getListener, since this class overrides it.
     */
    private Listener getListenerFromSuper() {
        return super.getListener();
    }

    /**
     * May return null when the host does not provide a fragment replacer.
     */
    public static final FragmentReplacer getDetailActivity(ProgramDetailFragment2 fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Forwards to openImdbTitle, which does nothing without a context.
     */
    public static final void openImdbTitleOf(ProgramDetailFragment2 fragment, String imdbId) {
        fragment.openImdbTitle(imdbId);
    }

    /**
     * Opens the program the same way as onPlayProgram, through playProgram.
     */
    private final void onOpenProgram(Program program) {
        playProgram(program);
    }

    public static final void onPlayProgramOf(ProgramDetailFragment2 fragment, Program program) {
        fragment.onPlayProgram(program);
    }

    /**
     * Reached through onPlayProgramOf and leads to the same replacement as onOpenProgram.
     */
    private final void onPlayProgram(Program program) {
        playProgram(program);
    }

    /**
     * Goes through the login check in playChannel, so a logged-out user is sent to login first.
     */
    public static final void playChannelOf(ProgramDetailFragment2 fragment, ChannelWithProgram channelWithProgram) {
        fragment.playChannel(channelWithProgram);
    }

    /**
     * Called when the dimension section's more entry is chosen; the subclass decides what to show.
     */
    public abstract void onMoreDimensionProgramsClick();

    /**
     * Same for the related programs section.
     */
    public abstract void onMoreRelatedProgramsClick();

    /**
     * Run after a result with code 2691 comes back from another activity.
     */
    protected abstract void onRecordingChanged();
}
