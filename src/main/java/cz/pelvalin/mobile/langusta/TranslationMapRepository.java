/*
 * Loads translations for the current language off the main thread and hands them to an Observer on
 * the main thread. Commands run one at a time on a single-thread executor. Each command opens its
 * own PersistentStorage, may fetch a bundle from the configured provider, reads the language's
 * rows and posts them to a main-looper Handler. The handler notifies the observer and then checks
 * whether a periodic update is due. mLastUpdateRequest is shared between the worker thread and the
 * main thread and decides when those updates run.
 */
package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class TranslationMapRepository {

    /**
     * The only message type, used both to filter handleMessage and to remove stale results.
     */
    private static final int MSG = 781006;

    private Context mContext;

    private Config mConfig;

    private Handler mHandler;

    private boolean mInitialized;

    private String mLanguage;

    /**
     * Volatile because the worker writes it in getAndWriteBundle and init, while the main thread
     * reads and writes it in update(boolean). It stays zero until an init or update stamps it, and
     * zero blocks periodic updates.
     */
    private volatile long mLastUpdateRequest = 0L;

    private Observer mObserver;

    private ExecutorService mExecutor;

    interface Observer {

        void onChanged(String language, Map<String, String> translations);
    }

    private class ChangeLanguageCommand extends Command {

        public ChangeLanguageCommand(@NonNull String language) {
            super(language);
        }

        @Override
        public void run() {
            // mLanguage is the Command's own field, which hides the outer one, so the captured
            // language is used. The command only reads storage.
            internalSet(mLanguage, reload(mLanguage));
        }
    }

    abstract class Command implements Runnable {

        protected final String mLanguage;

        Command(@NonNull String language) {
            mLanguage = language;
        }

        @WorkerThread
        protected void internalSet(@NonNull String language, @Nullable Map<String, String> map) {
            // Drops any undelivered earlier result, so the main thread gets only the latest one.
            mHandler.removeMessages(MSG);
            mHandler.obtainMessage(MSG, new Pair<>(language, map)).sendToTarget();
        }
    }

    private class InitCommand extends Command {

        public InitCommand(@NonNull String language) {
            super(language);
        }

        @Override
        public void run() {
            internalSet(mLanguage, init(mLanguage));
        }
    }

    private class UpdateCommand extends Command {

        public UpdateCommand(@NonNull String language) {
            super(language);
        }

        @Override
        public void run() {
            internalSet(mLanguage, update(mLanguage));
        }
    }

    @UiThread
    TranslationMapRepository(@NonNull Context context, @NonNull Config config, @NonNull Observer observer) {
        mExecutor = Executors.newSingleThreadExecutor();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG && msg.obj instanceof Pair) {
                    Pair<String, Map<String, String>> pair = (Pair<String, Map<String, String>>) msg.obj;
                    mObserver.onChanged(pair.first, pair.second);
                    // Runs after each delivery. After an UpdateCommand the stamp is fresh, so no
                    // new update is queued unless the command took longer than the update period.
                    update(false);
                }
            }
        };
        mContext = context;
        mConfig = config;
        mObserver = observer;
        mInitialized = false;
    }

    /**
     * The stamp is taken before the provider call and is also stored as the timestamp. A null
     * bundle leaves storage untouched.
     */
    private void getAndWriteBundle(PersistentStorage storage) {
        mLastUpdateRequest = System.currentTimeMillis();
        LocalizationBundleProvider getter = mConfig.getProvider();
        LocalizationBundle bundle = getter.getLocalizationBundle(storage.readVersion(), mConfig.getRequestLanguage(), mConfig.getPlatform());
        if (bundle != null) {
            storage.writeData(bundle.getVersion(), bundle.convertToLanguageMaps(mConfig.getPlatform()), mLastUpdateRequest);
        }
    }

    /**
     * Order matters here. A storage-code mismatch, such as stored 0 against configured 2, wipes
     * everything first, so the hasTranslations check refills storage from the raw file. The
     * timestamp is then read back from storage, so a null fetch keeps the older stored time, or 1
     * if none was ever written.
     */
    private Map<String, String> init(@NonNull String language) {
        Map<String, String> result = null;
        PersistentStorage storage = new PersistentStorage(mContext);
        try {
            int storageCode = mConfig.getStorageCode();
            if (storageCode != storage.readStorageCode()) {
                storage.clean();
                storage.writeStorageCode(storageCode);
            }
            if (!storage.hasTranslations()) {
                initStorageFromFile(storage);
            }
            if (mConfig.isUpdateOnInit()) {
                getAndWriteBundle(storage);
            }
            mLastUpdateRequest = storage.readLastUpdateTimestamp();
            result = storage.readTranslations(language);
        } finally {
            storage.close();
        }
        return result;
    }

    /**
     * Preloads the bundled JSON with a null version; a missing resource leaves storage empty.
     */
    private void initStorageFromFile(@NonNull PersistentStorage storage) {
        RawJsonBundleProvider getter = null;
        try {
            getter = new RawJsonBundleProvider(mContext, mConfig.getRawFileBundle());
        } catch (Resources.NotFoundException e) {
            // no bundled raw file, nothing to preload
        }
        if (getter != null) {
            LocalizationBundle bundle = getter.getLocalizationBundle(null, mConfig.getRequestLanguage(), mConfig.getPlatform());
            if (bundle != null) {
                storage.writeData(bundle.getVersion(), bundle.convertToLanguageMaps(mConfig.getPlatform()), System.currentTimeMillis());
            }
            getter.close();
        }
    }

    private Map<String, String> reload(@NonNull String language) {
        PersistentStorage storage = new PersistentStorage(mContext);
        Map<String, String> result;
        try {
            result = storage.readTranslations(language);
        } finally {
            storage.close();
        }
        return result;
    }

    private Map<String, String> update(String language) {
        PersistentStorage storage = new PersistentStorage(mContext);
        Map<String, String> result;
        try {
            getAndWriteBundle(storage);
            result = storage.readTranslations(language);
        } finally {
            storage.close();
        }
        return result;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    Command changeLanguageCommand(@NonNull String language) {
        return new ChangeLanguageCommand(language);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    Command initCommand(@NonNull String language) {
        return new InitCommand(language);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    void reset() throws InterruptedException {
        mLanguage = null;
        mExecutor.shutdownNow();
        mExecutor.awaitTermination(10L, TimeUnit.SECONDS);
        mExecutor = null;
        mHandler.removeMessages(MSG);
        mHandler = null;
        mObserver = null;
    }

    @MainThread
    void setLanguage(@NonNull String language) {
        mLanguage = language;
        Command command;
        if (mInitialized) {
            command = new ChangeLanguageCommand(language);
        } else {
            command = new InitCommand(language);
        }
        mExecutor.execute(command);
        mInitialized = true;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    void setLanguageOnly(String language) {
        mLanguage = language;
    }

    /**
     * Precedence makes the condition (stamped and periodic) or force. For example, with a period
     * of 3600000 ms, a last request at 1000 and now at 3602000, the elapsed time is 3601000, which
     * exceeds the period and queues an update. The stamp is set before queuing, so calls within
     * the period queue nothing. A null or empty language never queues anything.
     */
    @UiThread
    public boolean update(boolean force) {
        boolean action = false;
        if (mLastUpdateRequest > 0L && mConfig.isPeriodicUpdate() || force) {
            long timeElapsed = System.currentTimeMillis() - mLastUpdateRequest;
            boolean timeElapsedEnough = force || timeElapsed > mConfig.getUpdatePeriod();
            if (mLanguage != null && !mLanguage.isEmpty() && timeElapsedEnough) {
                action = true;
                mLastUpdateRequest = System.currentTimeMillis();
                mExecutor.execute(new UpdateCommand(mLanguage));
            }
        }
        return action;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    Command updateCommand(@NonNull String language) {
        return new UpdateCommand(language);
    }
}
