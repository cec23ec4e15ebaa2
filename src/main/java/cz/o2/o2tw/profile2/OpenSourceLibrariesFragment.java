/*
 * Settings screen that lists open-source libraries and opens a web page for the one the user taps.
 * The constructor resolves, through L.getString, a title for the screen and for each library and a
 * summary for each library, keyed by preference-key string resources; the overridden
 * getResourceTitles and getResourceKeys hand these maps out. onCreatePreferences sets up a
 * ProfileViewModel for the OPEN_SOURCE_LIBRARIES screen before the superclass call.
 * onSubscriptionLoaded attaches a LibraryClickListener to each library preference, and on a click
 * that listener resolves the library's title and link and calls openWebPage through
 * LinkClickHandler.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;

import java.util.HashMap;
import java.util.Map;

public final class OpenSourceLibrariesFragment extends ProfileSettingsFragment {

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    /**
     * Summary text per preference-key resource id. It has twelve entries, one per library,
     * resolved once in the constructor.
     */
    private final Map<Integer, String> summaries;
    /**
     * Title per preference-key resource id. It holds the screen's own entry plus the twelve
     * library entries, thirteen in all, also resolved once in the constructor.
     */
    private final Map<Integer, String> titles;

    /**
     * Looks up the preference whose key is the text of the string resource and gives it a listener
     * holding the title and link translation keys, not their text. The preference must exist on
     * this screen, because the lookup result is used directly.
     */
    private final void bindLibraryLink(int key, String title, String hyperLink) {
        Preference preference = findPreference(getString(key));
        preference.setOnPreferenceClickListener(new LibraryClickListener(this, title, hyperLink));
    }

    @Override
    public void onSubscriptionLoaded(SubscribedConfiguration subscribedConfiguration) {
        bindLibraryLink(R.string.profile_key_library_material_dialogs, "profile.open.source.library.material_dialogs.title", "profile.open.source.library.material_dialogs.link");
        bindLibraryLink(R.string.profile_key_library_hockey_sdk, "profile.open.source.library.hockey_sdk.title", "profile.open.source.library.hockey_sdk.link");
        bindLibraryLink(R.string.profile_key_library_android_support_library, "profile.open.source.library.android_support.title", "profile.open.source.library.android_support.link");
        bindLibraryLink(R.string.profile_key_library_rounded_image_view, "profile.open.source.library.rounded_image_view.title", "profile.open.source.library.rounded_image_view.link");
        bindLibraryLink(R.string.profile_key_library_flexbox_layout, "profile.open.source.library.flexbox_layout.title", "profile.open.source.library.flexbox_layout.link");
        bindLibraryLink(R.string.profile_key_library_room, "profile.open.source.library.room.title", "profile.open.source.library.room.link");
        bindLibraryLink(R.string.profile_key_library_retrofit, "profile.open.source.library.retrofit.title", "profile.open.source.library.retrofit.link");
        bindLibraryLink(R.string.profile_key_library_glide, "profile.open.source.library.glide.title", "profile.open.source.library.glide.link");
        bindLibraryLink(R.string.profile_key_library_anko, "profile.open.source.library.anko.title", "profile.open.source.library.anko.link");
        bindLibraryLink(R.string.profile_key_library_instabug, "profile.open.source.library.instabug.title", "profile.open.source.library.instabug.link");
        bindLibraryLink(R.string.profile_key_library_exoplayer, "profile.open.source.library.exoplayer.title", "profile.open.source.library.exoplayer.link");
        bindLibraryLink(R.string.profile_key_library_sectioned_recycler_view_adapter, "profile.open.source.library.sectioned_recycler_view_adapter.title", "profile.open.source.library.sectioned_recycler_view_adapter.link");
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the summaries map under the name getResourceKeys; each value is summary text, not a
     * key.
     */
    @Override
    public Map<Integer, String> getResourceKeys() {
        return this.summaries;
    }

    @Override
    public Map<Integer, String> getResourceTitles() {
        return this.titles;
    }

    /**
     * The screen is set on the view model, and the view model is handed to setViewModel, before
     * the superclass call, so both are in place while the superclass creates the preferences.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        ViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
        profileViewModel.setScreen(ProfileViewModel.SettingsScreen.OPEN_SOURCE_LIBRARIES);
        // The check runs after setScreen, so a null result would already have failed at that call.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…OURCE_LIBRARIES\n        }");
        setViewModel(profileViewModel);
        super.onCreatePreferences(bundle, str);
    }

    /**
     * Views are released only after the superclass has torn down its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OpenSourceLibrariesFragment createInstance() {
            return new OpenSourceLibrariesFragment();
        }
    }

    /**
     * The maps are filled with whatever text L.getString returns at construction, so titles and
     * summaries stay fixed for this instance, while link targets are resolved again on each click.
     */
    public OpenSourceLibrariesFragment() {
        // The first pair, under screen_preference_list_of_open_source_libraries, titles the screen
        // itself; the rest follow the library order used in onSubscriptionLoaded.
        kotlin.Pair[] titlePairs = {kotlin.TuplesKt.to(Integer.valueOf((int) R.string.screen_preference_list_of_open_source_libraries), L.getString("profile.about.app.list.of.open.source.libraries")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_material_dialogs), L.getString("profile.open.source.library.material_dialogs.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_hockey_sdk), L.getString("profile.open.source.library.hockey_sdk.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_android_support_library), L.getString("profile.open.source.library.android_support.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_rounded_image_view), L.getString("profile.open.source.library.rounded_image_view.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_flexbox_layout), L.getString("profile.open.source.library.flexbox_layout.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_room), L.getString("profile.open.source.library.room.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_retrofit), L.getString("profile.open.source.library.retrofit.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_glide), L.getString("profile.open.source.library.glide.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_anko), L.getString("profile.open.source.library.anko.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_instabug), L.getString("profile.open.source.library.instabug.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_exoplayer), L.getString("profile.open.source.library.exoplayer.title")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_sectioned_recycler_view_adapter), L.getString("profile.open.source.library.sectioned_recycler_view_adapter.title"))};
        this.titles = kotlin.collections.MapsKt.mapOf(titlePairs);
        // Same twelve keys as the titles, without the screen entry, each mapped to its ".summary"
        // text.
        kotlin.Pair[] summaryPairs = {kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_material_dialogs), L.getString("profile.open.source.library.material_dialogs.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_hockey_sdk), L.getString("profile.open.source.library.hockey_sdk.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_android_support_library), L.getString("profile.open.source.library.android_support.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_rounded_image_view), L.getString("profile.open.source.library.rounded_image_view.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_flexbox_layout), L.getString("profile.open.source.library.flexbox_layout.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_room), L.getString("profile.open.source.library.room.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_retrofit), L.getString("profile.open.source.library.retrofit.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_glide), L.getString("profile.open.source.library.glide.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_anko), L.getString("profile.open.source.library.anko.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_instabug), L.getString("profile.open.source.library.instabug.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_exoplayer), L.getString("profile.open.source.library.exoplayer.summary")), kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_library_sectioned_recycler_view_adapter), L.getString("profile.open.source.library.sectioned_recycler_view_adapter.summary"))};
        this.summaries = kotlin.collections.MapsKt.mapOf(summaryPairs);
    }
}
