/*
 * Adds, removes or clears recordings as background work. Each launcher method enqueues an intent
 * carrying its action and the ids it needs as extras. onHandleWork copies those extras into epgId
 * and pvrProgramId, checks the ids the action requires, and runs RecordingAdder, RecordingRemover
 * or RecordingsPvrClearer through safeExecute. The static accessors let those tasks read the ids
 * and store a changed PVR program id on the local program. Every success resets the portfolio in
 * UserPreferences before the status broadcast.
 */
package cz.o2.o2tw.core.services;

import android.content.Context;
import android.content.Intent;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.ContextUtilsKt;

public final class RecordingsService extends BaseIntentService {
 /**
   * Launcher used to start this service.
   */
  public static final Companion companion = new Companion(null);
  private static int requestCode = 1846;
  /**
   * -1 marks a missing extra; both fields are overwritten at the start of each handled intent, so
   * they describe only the intent being handled.
   */
  private long epgId = -1L;
  private int pvrProgramId = -1;
  private static final Class<RecordingsService> serviceClass = RecordingsService.class;
  private static final List<String> supportedActions;


  // Accessors for the actions run through safeExecute.
  public static final long getEpgId(RecordingsService service) {
    return service.epgId;
  }

  public static final void updateProgramPvrId(RecordingsService service, Integer pvrProgramId) {
    service.updateProgramPvrId(pvrProgramId);
  }

  // Stores the PVR program id on the locally saved program when it differs.
  private final void updateProgramPvrId(Integer pvrProgramId) {
    Program program = getDatabase().programDao().getProgramByEpgId(epgId);
    // areEqual compares null-safely, so a null id replacing a stored one counts as a change, while
    // an equal id skips the database write; no local program for this epgId means nothing is
    // written.
    if (program != null && !Intrinsics.areEqual(program.getPvrProgramId(), pvrProgramId)) {
      program.setPvrProgramId(pvrProgramId);
      getDatabase().programDao().updateProgram(program);
    }
  }

  public static final int getRequestCode() {
    return requestCode;
  }

  public static final int getPvrProgramId(RecordingsService service) {
    return service.pvrProgramId;
  }

  public static final Class getServiceClass() {
    return serviceClass;
  }

  public static final List getSupportedActions() {
    return supportedActions;
  }

   private  void addRecording() {
    // This check runs outside safeExecute, so an invalid id propagates out of onHandleWork without
    // calling onIllegalState or sending an error broadcast.
    if (this.epgId == -1L) {
      throw new IllegalStateException("Epg id is not valid");
    } else {
      // Mask 2 forces broadcastOnSuccess to true, so a successful add also sends the success
      // broadcast and resets the portfolio.
      BaseIntentService.safeExecute$default(this, "cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION", false, new RecordingAdder(this), 2, null);
    }
   }

    private  void removeAllRecordings() {
    // Needs no ids, matching startRemoveAll, which puts no extras.
    BaseIntentService.safeExecute$default(this, "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ALL_LOCAL_RECORDINGS", false, new RecordingsPvrClearer(this), 2, null);
   }

    private  void removeRecording() {
    // Removal needs both ids; startRemove supplies them, while an intent without pvr_program_id
    // stops here with -1.
    if (this.pvrProgramId == -1) {
      throw new IllegalStateException("Pvr program id is not valid");
    } else if (this.epgId == -1L) {
      throw new IllegalStateException("Epg id is not valid");
    } else {
      BaseIntentService.safeExecute$default(this, "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION", false, new RecordingRemover(this), 2, null);
    }
   }

    @Override
    protected  void broadcastSuccess(String action) {
    // Reached on success for all three actions, since each passes mask 2 to safeExecute$default.
    UserPreferences.instance.notifyPortfolioReset();
    super.broadcastSuccess(action);
   }

   @Override
   protected  void onHandleWork(Intent intent) {
    List<String> actions = companion.getSupportedActions();
    if (this.isSupportedAction(actions, intent)) {
      // Read before dispatch, so the checks in addRecording and removeRecording see this intent's
      // values.
      this.epgId = intent.getLongExtra("epg_id", -1L);
      this.pvrProgramId = intent.getIntExtra("pvr_program_id", -1);
      String action = intent.getAction();
      if (action != null) {
         // Each hash case is confirmed with equals; a null or unmatched action does nothing.
         switch (action.hashCode()) {
            case 1634151812:
               if (action.equals("cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION")) {
                  this.addRecording();
               }
               break;
            case 226380319:
               if (action.equals("cz.o2.o2tw.core.services.RecordingsService.REMOVE_ALL_LOCAL_RECORDINGS")) {
                  this.removeAllRecordings();
               }
               break;
            case -323357055:
               if (action.equals("cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION")) {
                  this.removeRecording();
               }
         }
      }

   }
  }

  static {
    requestCode = 1846;
    supportedActions = CollectionsKt.listOf(new String[]{"cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION", "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION", "cz.o2.o2tw.core.services.RecordingsService.REMOVE_ALL_LOCAL_RECORDINGS"});
  }

  public static final class Companion extends ServiceLauncher {
 /**
  * Only epg_id is set, so pvrProgramId stays -1 while an add is handled.
  */
 public final void startAdd( Context context, long epgId) {
      Intent intent = new Intent(context, RecordingsService.class);
      intent.setAction("cz.o2.o2tw.core.services.RecordingsService.ADD_ACTION");
      intent.putExtras(ContextUtilsKt.bundleOf(TuplesKt.to("epg_id", Long.valueOf(epgId))));
      this.enqueue(context, intent);
    }

    public final void startRemove( Context context, long epgId,  int pvrProgramId) {
      Intent intent = new Intent(context, RecordingsService.class);
      intent.setAction("cz.o2.o2tw.core.services.RecordingsService.REMOVE_ACTION");
      intent.putExtras(ContextUtilsKt.bundleOf(TuplesKt.to("epg_id", Long.valueOf(epgId)), TuplesKt.to("pvr_program_id", Integer.valueOf(pvrProgramId))));
      this.enqueue(context, intent);
    }

   @Override
   protected int getRequestCode() {
      return RecordingsService.getRequestCode();
    }

    public final void startRemoveAll( Context context) {
      Intent intent = new Intent(context, RecordingsService.class);
      intent.setAction("cz.o2.o2tw.core.services.RecordingsService.REMOVE_ALL_LOCAL_RECORDINGS");
      this.enqueue(context, intent);
    }

   @Override
   protected Class<RecordingsService> getServiceClass() {
      return RecordingsService.getServiceClass();
    }

   @Override
   protected List<String> getSupportedActions() {
      return RecordingsService.getSupportedActions();
    }

   private Companion() {
    }

   public Companion( DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
