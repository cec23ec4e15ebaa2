/*
 * Upgrades a user's stored data one step at a time, tracked by a version number kept in the
 * USER_SHARED_PREFERENCES store. Step 1 deletes the O2.db database and copies settings from the
 * "config" store into the default preferences, keyed by resource strings, and moves the tokens
 * into UserPreferences. Step 2 cancels all WorkManager work. Each step saves its version number as
 * soon as it finishes, so a later call skips steps already done. isMigrationPending reports
 * whether the current version is below 2, and runMigrations brings it up to 2.
 */
package cz.o2.o2tw.core.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.WorkManager;

import cz.o2.o2tw.analytics.ResourceIds;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.core.models.ParentalAudience;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationManager {
   public static final MigrationManager.Companion companion = new MigrationManager.Companion((DefaultConstructorMarker)null);
   private static final String TAG;
   private final Context context;
   private SharedPreferences configPrefs;
   private SharedPreferences defaultPrefs;
   private SharedPreferences userPrefs;

   static {
      String simpleName = MigrationManager.class.getSimpleName();
      Intrinsics.checkExpressionValueIsNotNull(simpleName, "MigrationManager::class.java.simpleName");
      TAG = simpleName;
   }

   public MigrationManager(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
      Context ctx = this.context;
      // Mode 0 is Context.MODE_PRIVATE. "config" is the source store that step 1 empties.
      SharedPreferences prefs = ctx.getSharedPreferences("config", 0);
      Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
      this.configPrefs = prefs;
      ctx = this.context;
      // This store holds only the migration version among the values this class touches.
      prefs = ctx.getSharedPreferences("USER_SHARED_PREFERENCES", 0);
      Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
      this.userPrefs = prefs;
      ctx = this.context;
      prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
      Intrinsics.checkExpressionValueIsNotNull(prefs, "PreferenceManager.getDef…ltSharedPreferences(this)");
      this.defaultPrefs = prefs;
   }

   private final synchronized void setMigrationVersion(int version) {
      // apply updates the in-memory value at once and writes to disk later, so the next
      // getMigrationVersion in runMigrations already sees the new number.
      this.userPrefs.edit().putInt("migration_version", version).apply();
   }

   private final void deleteDatabaseFile(String name) {
      this.context.deleteDatabase(name);
   }

   private final synchronized int getMigrationVersion() {
      // A missing key gives -1, and any value up to 0 is reported as 0. For example, a fresh
      // install reads -1 and returns 0, so both steps run.
      int stored = this.userPrefs.getInt("migration_version", -1);
      int version = stored;
      if(stored <= 0) {
         version = 0;
      }

      return version;
   }

   private final void migrateUserPreferences() {
      // Every old value is copied into a local first, because the clear below empties the "config"
      // store before the values are written elsewhere.
      String accessToken = this.configPrefs.getString("cfg_accessToken", (String)null);
      String refreshToken = this.configPrefs.getString("cfg_refreshToken", (String)null);
      boolean playOnWifiOnly = this.configPrefs.getBoolean("cfg_playOnWifiOnly", true);
      boolean enabled1 = this.configPrefs.getBoolean("cfg_loacal_notification", true);
      boolean enabled2 = this.configPrefs.getBoolean("cfg_loacal_notification", true);
      String str = this.configPrefs.getString("cfg_parentalListingAudience", ParentalAudience.OVER_18.toString());
      boolean hideAdultSection = this.configPrefs.getBoolean("cfg_hideAdultSection", true);
      boolean locked = this.configPrefs.getBoolean("cfg_parentalLockLocked", true);
      this.configPrefs.edit().clear().apply();
      IfAllNotNullKt.ifAllNotNull(accessToken, refreshToken, AuthTokenSaver.INSTANCE);
      SharedPreferences.Editor editor = this.defaultPrefs.edit();
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_play_on_wifi_only), playOnWifiOnly);
      // enabled2 drives only the marketing-announcements key. enabled1 drives the three other
      // notification keys below.
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_notifications_marketing_announcements), enabled2);
      if(str != null) {
         // The audience is stored by ordinal, so reordering ParentalAudience constants changes how
         // stored values are read. valueOf throws IllegalArgumentException if the stored name is
         // not a constant.
         editor.putInt(this.context.getString(ResourceIds.profile_key_pga), ParentalAudience.valueOf(str).ordinal());
      }

      editor.putBoolean(this.context.getString(ResourceIds.profile_key_hide_adult_content), hideAdultSection);
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_parent_lock), locked);
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_notifications_programs_want_to_watch), enabled1);
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_notifications_purchased_movies_expire_soon), enabled1);
      editor.putBoolean(this.context.getString(ResourceIds.profile_key_notifications_records_expire_soon), enabled1);
      editor.apply();
   }

   public final boolean isMigrationPending() {
      boolean pending;
      // 2 is the highest version that runMigrations brings the data to.
      if(this.getMigrationVersion() < 2) {
         pending = true;
      } else {
         pending = false;
      }

      return pending;
   }

   public final boolean runMigrations() {
      boolean migrated = false;
      // Starting from version 0, this step writes 1. The check below reads the version again, so
      // step 2 also runs in the same call.
      if(this.getMigrationVersion() < 1) {
         this.deleteDatabaseFile("O2.db");
         this.migrateUserPreferences();
         this.setMigrationVersion(1);
         migrated = true;
      }

      if(this.getMigrationVersion() < 2) {
         // The null check covers a missing instance. In that case the version still moves to 2.
         WorkManager workManager = WorkManager.getInstance();
         if(workManager != null) {
            workManager.cancelAllWork();
         }

         this.setMigrationVersion(2);
         migrated = true;
      }

      if(migrated) {
         Log.d(TAG, "Migration completed");
      } else if(!migrated) {
         Log.d(TAG, "Migration is not necessary");
      }

      // True when at least one step ran. False when the version was already 2 or more.
      return migrated;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
