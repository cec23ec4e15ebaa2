/*
 * Keeps translations on disk. An SQLite table holds one row per language and key, and a private
 * SharedPreferences file holds the storage code, the bundle version and the last-update timestamp.
 * Reads and writes first check that the helper is open and otherwise throw IllegalStateException.
 * close drops the helper, so an instance is single-use afterwards. writeData merges rows with
 * INSERT OR REPLACE in one transaction and then records the metadata in preferences.
 */
package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class PersistentStorage {

    /**
     * Names both the database file and the preferences file.
     */
    private static final String DB_NAME = "langusta@pelvalin_atsugnal";

    private static final int DB_VERSION = 1;

    /**
     * These keys live in the preferences file, not in the database.
     */
    private static final String STORAGE_CODE_KEY = "bafbac";

    private static final String VERSION_KEY = "228806";

    private static final String TIMESTAMP_KEY = "02201703";

    private DbHelper mDb;

    private SharedPreferences mPreferences;

    public PersistentStorage(Context context) {
        mDb = new DbHelper(context);
        mPreferences = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Deletes every translation row and clears all preferences, including the storage code,
     * version and timestamp. Once closed it returns false and touches nothing.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean clean() {
        if (mDb != null) {
            mDb.clean();
            mPreferences.edit().clear().apply();
            return true;
        }
        return false;
    }

    public void close() {
        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
    }

    /**
     * Counts rows across all languages, so true only means that some language has data.
     */
    public boolean hasTranslations() {
        if (!isOpen()) {
            throw new IllegalStateException("Persistent storage is closed");
        }
        SQLiteDatabase database = mDb.getReadableDatabase();
        SQLiteStatement statement = database.compileStatement("select count(*) from translation_map");
        long count = statement.simpleQueryForLong();
        statement.close();
        return count > 0;
    }

    public boolean isOpen() {
        return mDb != null;
    }

    /**
     * Defaults to 1 when nothing was written, so init in TranslationMapRepository still passes its
     * greater-than-zero check for periodic updates.
     */
    public long readLastUpdateTimestamp() {
        if (mDb != null) {
            return mPreferences.getLong(TIMESTAMP_KEY, 1);
        }
        throw new IllegalStateException("cannot read after db is closed");
    }

    /**
     * Defaults to 0, so any other configured code forces a wipe on the first init.
     */
    public int readStorageCode() {
        if (mDb != null) {
            return mPreferences.getInt(STORAGE_CODE_KEY, 0);
        }
        throw new IllegalStateException("cannot read after db is closed");
    }

    /**
     * Returns null when the language has no rows, otherwise a map presized to the row count.
     * String.valueOf binds a null language as the text "null".
     */
    public @Nullable Map<String, String> readTranslations(@NonNull String language) {
        if (!isOpen()) {
            throw new IllegalStateException("Persistent storage is closed");
        }
        SQLiteDatabase db = mDb.getReadableDatabase();
        String sql = "SELECT k,v FROM translation_map" +
                " " +
                " WHERE l=?;";
        Cursor query = db.rawQuery(sql, new String[]{String.valueOf(language)});
        int rows = query.getCount();
        if (rows == 0) {
            query.close();
            return null;
        }
        Map<String, String> translationMap = new HashMap<>(rows);
        int keyCol = query.getColumnIndexOrThrow("k");
        int viewCol = query.getColumnIndexOrThrow("v");
        query.moveToFirst();
        while (!query.isAfterLast()) {
            String keyOfValue = query.getString(keyCol);
            // Skips rows whose key is null or empty; values are kept even when null.
            if (keyOfValue != null && !keyOfValue.isEmpty()) {
                String value = query.getString(viewCol);
                translationMap.put(keyOfValue, value);
            }
            query.moveToNext();
        }
        query.close();
        return translationMap;
    }

    public @Nullable String readVersion() {
        if (mDb != null) {
            String version = mPreferences.getString(VERSION_KEY, null);
            return version;
        }
        throw new IllegalStateException("cannot read after db is closed");
    }

    /**
     * If both arguments are null nothing is written, not even the timestamp.
     */
    public void writeData(@Nullable String version,
                          @Nullable Map<String, Map<String, String>> translations,
                          long timestamp) {
        if (version == null && translations == null) {
            return;
        }
        if (!isOpen()) {
            throw new IllegalStateException("Persistent storage is closed");
        }
        SQLiteDatabase db = mDb.getWritableDatabase();
        db.beginTransaction();
        SQLiteStatement stm = null;
        try {
            // An existing (l,k) row is overwritten and rows missing from the new bundle remain, so
            // a write merges into a language rather than replacing it.
            if (translations != null && !translations.isEmpty()) {
                stm = db.compileStatement("INSERT OR REPLACE INTO translation_map (l,k,v) VALUES (?,?,?)");
                for (Map.Entry<String, Map<String, String>> languageEntry : translations.entrySet()) {
                    String languageKey = languageEntry.getKey();
                    stm.bindString(1, languageKey);
                    if (languageKey != null && languageEntry.getValue() != null) {
                        Set<Map.Entry<String, String>> entrySet = languageEntry.getValue() != null ? languageEntry.getValue().entrySet() : null;
                        for (Map.Entry<String, String> keyEntry : entrySet) {
                            stm.bindString(2, keyEntry.getKey());
                            stm.bindString(3, keyEntry.getValue());
                            stm.executeInsert();
                        }
                    }
                }
            }
            // Reached only when every insert succeeded; an exception before this makes
            // endTransaction roll back all rows from this call.
            db.setTransactionSuccessful();
        } finally {
            if (stm != null) {
                stm.close();
            }
            db.endTransaction();
        }

        // Preferences are applied only after the inserts have committed and lie outside the
        // SQLite transaction.
        SharedPreferences.Editor editor = mPreferences.edit().putLong(TIMESTAMP_KEY, timestamp);
        // A null version keeps the stored one, while the timestamp is replaced on every write that
        // gets this far.
        if (version != null) {
            editor = editor.putString(VERSION_KEY, version);
        }
        editor.apply();
    }

    /**
     * Stored in preferences only; init writes it right after clean so that the next init finds a
     * match.
     */
    public void writeStorageCode(int storageCode) {
        if (mDb != null) {
            mPreferences.edit().putInt(STORAGE_CODE_KEY, storageCode).apply();
        } else {
            throw new IllegalStateException("cannot read after db is closed");
        }
    }

    /**
     * onCreate creates the table once; onUpgrade has no body, so a schema version change keeps the
     * existing table.
     */
    static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @VisibleForTesting(otherwise = VisibleForTesting.NONE)
        public DbHelper(Context context, int version) {
            super(context, DB_NAME, null, version);
        }

        public void clean() {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("DELETE FROM translation_map");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite key on language and key gives each entry one row per language, which
            // INSERT OR REPLACE overwrites.
            db.execSQL("CREATE TABLE translation_map (l TEXT, k TEXT, v TEXT, PRIMARY KEY (l, k))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
