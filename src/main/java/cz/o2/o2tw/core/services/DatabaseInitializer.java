/*
 * Lazily supplies a service's database: when BaseIntentService.getDatabase is first read, invoke
 * fetches the shared AppDatabase instance from its holder using the service's Application, so each
 * service object resolves it once.
 */
package cz.o2.o2tw.core.services;

import android.app.Application;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseInitializer extends Lambda<AppDatabase> implements Function0<AppDatabase> {
   final BaseIntentService this$0;

   DatabaseInitializer(BaseIntentService service) {
      super(0);
      this.this$0 = service;
   }

   @Override
   public final AppDatabase invoke() {
      SingletonHolder holder = AppDatabase.Companion;
      Application application = this.this$0.getApplication();
      return (AppDatabase)holder.getInstance(application);
   }
}
