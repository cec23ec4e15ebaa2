/*
 * Stores an access token and a refresh token in the shared UserPreferences instance, as a
 * stateless two-argument function object. MigrationManager passes it to ifAllNotNull with the two
 * tokens it moves out of the old settings store.
 */
package cz.o2.o2tw.core.managers;

import cz.o2.o2tw.core.models.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AuthTokenSaver extends Lambda implements Function2 {
   public static final AuthTokenSaver INSTANCE = new AuthTokenSaver();

   AuthTokenSaver() {
      super(2);
   }

   /**
    * The access token is written first, then the refresh token. A null argument fails the not-null
    * check before anything is stored.
    */
   public final void saveTokens(String mAccessToken, String mRefreshToken) {
      Intrinsics.checkParameterIsNotNull(mAccessToken, "mAccessToken");
      Intrinsics.checkParameterIsNotNull(mRefreshToken, "mRefreshToken");
      UserPreferences.instance.setAccessToken(mAccessToken);
      UserPreferences.instance.setRefreshToken(mRefreshToken);
   }

   @Override
   public Object invoke(Object accessToken, Object refreshToken) {
      // Both arguments are cast to String, so a non-String argument throws ClassCastException.
      // Unit is returned because a Function2 must return a value.
      this.saveTokens((String)accessToken, (String)refreshToken);
      return Unit.INSTANCE;
   }
}
