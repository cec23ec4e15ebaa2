/*
 * A process-wide holder for the default SharedPreferences and the app Resources. It reads boolean
 * settings whose keys are string resource IDs. init must run before getBoolean, because getBoolean
 * throws while prefs is unset.
 */
package cz.o2.o2tw.core.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Settings {
   public static final Settings INSTANCE;
   /**
    * Set only by init. The static fields are shared by every caller through INSTANCE.
    */
   private static SharedPreferences prefs;
   private static Resources resources;

   static {
      Settings settings = new Settings();
      INSTANCE = settings;
   }

   private Settings() {
   }

   public final boolean getBoolean(int resId, boolean defaultValue) {
      SharedPreferences currentPrefs = prefs;
      Resources currentResources = null;
      if(currentPrefs == null) {
         // Reaching this line means init has not been called yet.
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw (RuntimeException)null;
      } else {
         currentResources = resources;
         String key;
         if(currentResources != null) {
            // The resource ID is resolved to its string, and that string is the preference key.
            // Without resources the key is null.
            key = currentResources.getString(resId);
         } else {
            key = null;
         }

         return currentPrefs.getBoolean(key, defaultValue);
      }
   }

   public final void init(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
      // The application context is used, so the stored preferences do not depend on the caller's
      // lifetime.
      SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
      Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef…ltSharedPreferences(this)");
      prefs = defaultSharedPreferences;
      resources = context.getResources();
   }
}
