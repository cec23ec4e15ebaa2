/*
 * Turns a notification work intent into a shown notification. onHandleWork rebuilds the
 * NotificationType from the intent's extras and asks the subclass, through shouldShowNotification,
 * whether to go on. A starting program is loaded from the database off the calling thread before
 * notifying, while expiring movies and recordings are shown straight from the extras. The
 * companion's createPendingIntent writes those same extra keys into a broadcast PendingIntent, so
 * the keys in both places must stay in step.
 */
package cz.o2.o2tw.core.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationType;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.AsyncKt;

public abstract class NotificationIntentService extends JobIntentService {
  public static final Companion companion = new Companion(null);

  public abstract void showNotification(Context context, long itemId, Integer pvrProgramId, String title, Long startTimestamp, String description, NotificationType notificationType);

  private final void loadAndNotify(Context context, long id, NotificationType notificationType) {
    SingletonHolder holder = AppDatabase.Companion;
    Context applicationContext = context.getApplicationContext();
    AppDatabase database = (AppDatabase)holder.getInstance(applicationContext);
    // Ids of zero or below, including the 0 that onHandleWork reads when the id extra is missing,
    // load nothing and show no notification.
    if (id > 0L) {
      // doAsync runs the NotificationLoader on a background executor, keeping the database read
      // off this thread.
      AsyncKt.doAsync(this, null, new NotificationLoader(this, database, id, context, notificationType));
    }

  }

  public abstract boolean shouldShowNotification(Context context, NotificationType notificationType);

  @Override
  protected void onHandleWork( Intent intent) {
    NotificationType notificationType;
    String typeName = intent.getStringExtra("notification_type_extra");
    // valueOf throws if the type extra is missing or names no NotificationType constant, so every
    // intent must carry a valid type name.
    notificationType = NotificationType.valueOf(typeName);
    Context applicationContext = this.getApplicationContext();
    if(this.shouldShowNotification(applicationContext, notificationType)) {
      switch(notificationType) {
        case PROGRAM_STARTING: {
          Context context = this.getApplicationContext();
          long programId = intent.getLongExtra("id", 0L);
          this.loadAndNotify(context, programId, notificationType);
          return;
        }
        case MOVIE_EXPIRING:
        case RECORD_EXPIRING: {
          Context context = this.getApplicationContext();
          long id = intent.getLongExtra("id", 0L);
          // Missing extras fall back to 0 for the PVR program id and the start time, and no
          // description is passed for these types.
          Integer pvrProgramId = Integer.valueOf(intent.getIntExtra("notification_pvr_program_extra", 0));
          String title = intent.getStringExtra("title");
          Long start = Long.valueOf(intent.getLongExtra("start_timestamp", 0L));
          this.showNotification(context, id, pvrProgramId, title, start, null, notificationType);
          return;
        }
        default:
          return;
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public static PendingIntent createPendingIntent$default(NotificationIntentService.Companion companion, Context applicationContext, long id, Integer pvrProgramId,  Intent intent, String notificationTypeName, String title, Long startTimestamp, int mask, Object unused) {
      if((mask & 4) != 0) {
        pvrProgramId = null;
      }

      if((mask & 32) != 0) {
        title = null;
      }

      if((mask & 64) != 0) {
        startTimestamp = Long.valueOf(0L);
      }

      return companion.createPendingIntent(applicationContext, id, pvrProgramId, intent, notificationTypeName, title, startTimestamp);
    }

    public final PendingIntent createPendingIntent(Context applicationContext, long id, Integer pvrProgramId, Intent intent, String notificationTypeName, String title, Long startTimestamp) {
      // The request code is the Long hash of the id, (int)(id ^ (id >>> 32)); for id 42 it is 42.
      // Together with the id in the action, this keeps pending intents for different items apart.
      int pendingIntent = Long.valueOf(id).hashCode();
      Object[] args = new Object[]{NotificationType.PROGRAM_STARTING.name(), String.valueOf(id)};
      int argCount = args.length;

      String action = String.format("o2.action.intent.%s.%s", Arrays.copyOf(args, argCount));
      intent.setAction(action);
      intent.putExtra("id", id);
      intent.putExtra("notification_pvr_program_extra", pvrProgramId);
      intent.putExtra("notification_type_extra", notificationTypeName);
      if(title != null) {
        intent.putExtra("title", title);
      }

      // startTimestamp is null only when a caller passes null explicitly; the default from
      // createPendingIntent$default is 0, which is still written.
      if(startTimestamp != null) {
        intent.putExtra("start_timestamp", startTimestamp.longValue());
      }

      return PendingIntent.getBroadcast(applicationContext, pendingIntent, intent, 134217728);
    }
  }
}
