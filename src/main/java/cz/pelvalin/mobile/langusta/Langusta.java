package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State behind the static L facade: the configuration, the manager, the repository and the weakly
 * held listeners.
 */
final class Langusta {

    /**
     * Config described in {@link Config} class.
     */
    private Config mConfiguration;

    /**
     * List of listeners to notify on translation change. {@link Listener#onChanged(String, boolean)}
     * is called with language and a flag telling whether this is the first change.
     */
    private List<WeakReference<Listener>> mListeners;

    /**
     * App localization service.
     */
    private LocalizationManager mManager;

    /**
     * Repository providing translation maps.
     */
    private TranslationMapRepository mRepo;

    Langusta() {
        mListeners = new ArrayList<>();
    }

    /**
     * Removes list entries whose weakly referenced listener was already collected.
     */
    private void cleanListenersImpl() {
        Listener listener;

        //WeakReference cleaning
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            listener = mListeners.get(i).get();
            if (listener == null) {
                mListeners.remove(i);
            }
        }
    }

    private void notifyOnChange(@NonNull String language, boolean init) {
        Listener listener;

        List<WeakReference<Listener>> snapshot = new ArrayList<>(mListeners);
        for (int i = 0, len = snapshot.size(); i < len; i++) {
            // Listeners already collected are skipped here but only pruned by cleanListenersImpl.
            if ((listener = snapshot.get(i).get()) != null) {
                listener.onChanged(language, init);
            }
        }
    }

    private void observeForLanguage(Context context, String language) {
        // The repository is created on the first non-empty language and reused for every later
        // switch.
        if (mRepo == null) {
            mRepo = new TranslationMapRepository(context, mConfiguration, new Observer());
        }
        mManager.invalidate();
        // The config language is set before the repository is told, because Observer drops
        // callbacks for any language that is not current.
        mConfiguration.setLanguage(language);
        mRepo.setLanguage(language);
    }

    void addListenerImpl(@NonNull Listener listener) {
        mListeners.add(new WeakReference<>(listener));
        // in case that someone registered translation after loading is done
        if (mManager != null && mManager.isReady()) {
            listener.onChanged(mConfiguration.getLanguage(), false);
        }
    }

    void clearListenersImpl() {
        mListeners.clear();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    /*private*/ Config config() {
        return mConfiguration;
    }

    @NonNull
    LocalizationManager getManager() {
        if (mManager != null) {
            return mManager;
        }

        throw new NotReadyException();
    }

    void initialize(@NonNull Context context, @Nullable String language) {
        // Only one initialization per instance; L.reset() is the only way to start over.
        if (mConfiguration != null) {
            throw new IllegalStateException("Langusta is already configured but with different configuration!");
        }

        mConfiguration = Config.getConfig(context);
        mManager = new LocalizationManager(mConfiguration.getValuePolicy());
        // An explicit language wins over the manifest one. With neither, no repository is created.
        language = (language != null) ? language : mConfiguration.getLanguage();

        if (language != null && !language.isEmpty()) {
            observeForLanguage(context, language);
        }
    }

    boolean removeListenerImpl(@NonNull Listener listener) {
        // Prunes collected references first. Matching is by identity, and only the last matching
        // entry is removed.
        cleanListenersImpl();
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            if (mListeners.get(i).get() == listener) {
                mListeners.remove(i);
                return true;
            }
        }
        return false;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    /*private*/ void reset() throws InterruptedException {
        // After reset the instance is unusable (mListeners is null); L.reset() discards it.
        mListeners = null;
        mConfiguration = null;
        mManager = null;
        if (mRepo != null) {
            mRepo.reset();
        }
        mRepo = null;
    }

    /**
     * Initializes the library if it is not initialized yet. Otherwise switches to the given
     * language, or updates translations when the language is already the current one.
     *
     * <p>
     *     The language must not be empty. Value of the language is
     *     stored into the {@link Config#mLanguage} property.
     * </p>
     *
     * @param context app context
     * @param language language id to be set for L10n processing
     *
     * @see {@link Langusta#notifyOnChange(String, boolean)} use to track changes in setting of the languages
     */
    void setLanguageOrInit(@NonNull Context context, @NonNull String language) {
        if (language.isEmpty()) {
            throw new IllegalArgumentException("Language cannot be empty!");
        }

        // The first setLanguage also initializes, using the given language instead of the manifest
        // one.
        if (mConfiguration == null || mManager == null) {
            initialize(context.getApplicationContext(), language);
            return;
        }

        // The null check is needed because isCurrentLanguage returns true while no language is
        // set, which would otherwise skip the first switch.
        if (mConfiguration.getLanguage() == null || !mConfiguration.isCurrentLanguage(language)) {
            Context app = context.getApplicationContext();
            observeForLanguage(app, language);
            return;
        }
        if (mRepo != null) {
            // Same language as before: only a non-forced update.
            mRepo.update(false);
        }
    }

    boolean updateImpl(boolean force) {
        return mRepo != null && mRepo.update(force);
    }

    /**
     * Observing translations map changes
     */
    private class Observer implements TranslationMapRepository.Observer {
        /**
         * True only for the first accepted change during this instance's lifetime, not once per
         * language.
         */
        private boolean init = true;

        @Override
        public void onChanged(String language, Map<String, String> translations) {
            // Drops results for a language that is no longer current, e.g. ones arriving after a
            // switch.
            if (mConfiguration == null || !mConfiguration.isCurrentLanguage(language)) {
                return;
            }

            if (mManager != null) {
                mManager.setTranslations(translations);
                notifyOnChange(language, init);
                init = false;
            }
        }
    }
}
