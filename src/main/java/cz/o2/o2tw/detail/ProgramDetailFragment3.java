/*
 * Adds a guide program's data to the shared program detail of its base class. createViewModel
 * builds ProgramDetailViewModel and starts loading the "program_id" argument, and the observers
 * registered in onViewCreated and observeViewModel redraw the program, recording and reminder
 * state. refreshButtonsAndNote keeps only the extra button it is given, rebuilds the other values
 * from the loaded program and PVR program, and adds a reminder bell for programs that have not
 * started yet. The three more buttons are wired in onStart and cleared in onStop. Related
 * episodes, dimension programs and other broadcasts open as new screens through the host
 * FragmentReplacer.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Ext;
import cz.o2.o2tw.core.models.view.detail.DetailButton;
import cz.o2.o2tw.core.viewmodels.detail.AbstractProgramDetailViewModel;
import cz.o2.o2tw.core.viewmodels.detail.ProgramDetailViewModel;
import cz.o2.o2tw.services.NotificationActionReceiver;
import cz.o2.o2tw.text.IfAllNotNullKt;
import java.util.List;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.adapters.ProgramCarouselAdapter;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detail screen for a regular (guide) program. Clicking a related episode opens another instance of
 * this fragment.
 */
public final class ProgramDetailFragment3
  extends ProgramDetailFragment2
{
  /**
   * Holds the factory methods; it is created through the marker constructor.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Maps a view id to the found view; created lazily and emptied by releaseViews.
   */
  private HashMap viewCache;
  /**
   * Set by createViewModel, which the base calls from onCreate.
   */
  private ProgramDetailViewModel mProgramViewModel;
  /**
   * In this class the field is read and written only through getDialog and setDialog.
   */
  private MaterialDialog dialog;

  /**
   * Throws the uninitialized-property exception when createViewModel has not run yet.
   */
  public static final ProgramDetailViewModel getViewModel(ProgramDetailFragment3 paramProgramDetailFragment3)
  {
    ProgramDetailViewModel localProgramDetailViewModel = paramProgramDetailFragment3.mProgramViewModel;
    if (localProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mProgramViewModel");
    }
    return localProgramDetailViewModel;
  }

  public static final FragmentReplacer getHostActivity(ProgramDetailFragment3 paramProgramDetailFragment3)
  {
    return paramProgramDetailFragment3.getHostActivity();
  }

  public static final MaterialDialog getDialog(ProgramDetailFragment3 paramProgramDetailFragment3)
  {
    return paramProgramDetailFragment3.dialog;
  }

  public static final void setDialog(ProgramDetailFragment3 paramProgramDetailFragment3, MaterialDialog paramMaterialDialog)
  {
    paramProgramDetailFragment3.dialog = paramMaterialDialog;
  }

  /**
   * Gives other classes access to the private reminder toggle.
   */
  public static final void toggleNotification(ProgramDetailFragment3 paramProgramDetailFragment3)
  {
    paramProgramDetailFragment3.onNotificationButtonClicked();
  }

  /**
   * A scheduled reminder is cancelled; otherwise the reminder dialog offers the lead times that
   * are still ahead of the start.
   */
  private final void onNotificationButtonClicked()
  {
    // Without a context the click does nothing.
    Context localContext = getContext();
    if (localContext == null) {
      return;
    }
    if (getViewModel(this).isNotificationScheduled())
    {
      // The cancellation is built on the application context, with an intent addressed to
      // NotificationActionReceiver.
      Context localApplicationContext = localContext.getApplicationContext();
      getViewModel(this).cancelNotification(localApplicationContext, new Intent(localApplicationContext, NotificationActionReceiver.class));
    }
    else
    {
      Resource<Program> localResource = (Resource)getViewModel(this).getProgramData().getValue();
      Program localProgram = localResource != null ? (Program)localResource.getData() : null;
      // The context, the program's name and the program go to ReminderDialogAction; the name and
      // program are null until the program loads.
      IfAllNotNullKt.ifAllNotNull(localContext, localProgram != null ? localProgram.getName() : null, localProgram, new ReminderDialogAction(this));
    }
  }

  /**
   * Creates the view model from the "program_id" argument and starts the load.
   */
  @Override
  public AbstractProgramDetailViewModel createViewModel()
  {
    ViewModel localViewModel = ViewModelProviders.of(this).get(ProgramDetailViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(localViewModel, "ViewModelProviders.of(th…ailViewModel::class.java)");
    // The field is assigned before the argument check, so a missing "program_id" throws
    // IllegalStateException with the view model already stored.
    this.mProgramViewModel = ((ProgramDetailViewModel)localViewModel);
    Bundle localBundle = getArguments();
    if (localBundle == null || !localBundle.containsKey("program_id")) {
      throw new IllegalStateException("Required program id is not provided. Use newInstance() method to provide arguments.");
    }
    // Starts the load; the program-data observer added in onViewCreated receives the result.
    this.mProgramViewModel.loadProgram(localBundle.getLong("program_id"));
    return this.mProgramViewModel;
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkParameterIsNotNull(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    // Observed with the view's lifecycle owner, so it goes away with the view and, unlike the
    // three observers added in observeViewModel, needs no removal in onDestroyView.
    getViewModel(this).getProgramData().observe(getViewLifecycleOwner(), new EpgProgramLoadCallback(this));
  }

  /**
   * The recording, the record button's state and the reminders all change the buttons.
   */
  @Override
  protected void observeViewModel()
  {
    super.observeViewModel();
    // These three use the fragment itself as owner, so they stay registered until onDestroyView
    // removes them.
    getViewModel(this).getRecordingButtonEnableData().observe(this, new PvrStateObserver<>(this));
    getViewModel(this).getPvrProgramLiveData().observe(this, new PvrLoadCallback(this));
    // Any change in reminders rebuilds the buttons, so the bell icon follows the schedule.
    getViewModel(this).getNotifications().observe(this, new ButtonsRefreshObserver<>(this));
  }

  @Override
  public void onStart()
  {
    // Listeners are attached on each start and set to null in onStop, so while the fragment is
    // stopped the buttons hold no listener that refers to it.
    super.onStart();
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_groupedProgramsMoreButton)).setOnClickListener(new DetailFragmentClickListener(this));
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_relatedProgramsMoreButton)).setOnClickListener(new DetailFragmentClickListener2(this));
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_dimensionProgramsMoreButton)).setOnClickListener(new DetailFragmentClickListener3(this));
  }

  @Override
  public void onStop()
  {
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_groupedProgramsMoreButton)).setOnClickListener(null);
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_relatedProgramsMoreButton)).setOnClickListener(null);
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_dimensionProgramsMoreButton)).setOnClickListener(null);
    // The listeners are cleared before the base class's stop runs.
    super.onStop();
  }

  /**
   * The arguments are rebuilt from the loaded program and its recording. A program still ahead
   * gets the reminder button in place of play.
   */
  @Override
  protected void refreshButtonsAndNote(Long paramLong1, Long paramLong2, String paramString1, PvrProgram paramPvrProgram, String paramString2, DetailButton paramDetailButton)
  {
    // Only the last parameter is used. End, start, IMDb id, PVR program and channel key are read
    // again from the live data and passed to the base class in that order.
    Resource<Program> localResource = (Resource)getViewModel(this).getProgramData().getValue();
    Program localProgram = localResource != null ? (Program)localResource.getData() : null;
    Resource<PvrProgram> localPvrResource = (Resource)getViewModel(this).getPvrProgramLiveData().getValue();
    PvrProgram localPvrProgram = localPvrResource != null ? (PvrProgram)localPvrResource.getData() : null;
    DetailButton localDetailButton = paramDetailButton;
    // Example: with no incoming button and a program still ahead, a scheduled reminder gives the
    // filled bell and an unscheduled one the outlined bell. For a program that has started, the
    // incoming null stays. The bell runs NotificationButtonReference.
    if (localDetailButton == null && getViewModel(this).isStartingInFuture()) {
      localDetailButton = new DetailButton(null, Integer.valueOf(getViewModel(this).isNotificationScheduled() ? R.drawable.ic_notifications_24dp : R.drawable.ic_notifications_none_24dp), true, DetailButton.ButtonType.DEFAULT, new NotificationButtonReference(this), null);
    }
    Ext localExt = localProgram != null ? localProgram.getExt() : null;
    // With no loaded program every derived argument is null.
    super.refreshButtonsAndNote(localProgram != null ? Long.valueOf(localProgram.getEnd()) : null, localProgram != null ? Long.valueOf(localProgram.getStart()) : null, localExt != null ? localExt.getImdbId() : null, localPvrProgram, localProgram != null ? localProgram.getChannelKey() : null, localDetailButton);
  }

  @Override
  protected String getShareText()
  {
    Resource<Program> localResource = (Resource)getViewModel(this).getProgramData().getValue();
    if (localResource != null)
    {
      Program localProgram = (Program)localResource.getData();
      if (localProgram != null) {
        // Formatted with the program's name and EPG id; null before the program loads.
        return L.getString("detail.share.program.title", new Object[] { localProgram.getName(), Long.valueOf(localProgram.getEpgId()) });
      }
    }
    return null;
  }

  /**
   * Play: the recording when its streams exist, otherwise the program.
   */
  @Override
  protected void onRecordingChanged()
  {
    FragmentActivity localFragmentActivity = getActivity();
    if (localFragmentActivity != null) {
      // Skipped without an activity; the stream check is given a ShowPlayerChoiceAction holding
      // the activity and this fragment.
      getViewModel(this).checkPvrProgramStream(new ShowPlayerChoiceAction(localFragmentActivity, this));
    }
  }

  /**
   * Opens the grid of the dimension programs.
   */
  @Override
  public void onMoreDimensionProgramsClick()
  {
    Resource<List<Program>> localResource = (Resource)getViewModel(this).getDimensionProgramsData().getValue();
    // The dimension list is null until it has loaded.
    IfAllNotNullKt.ifAllNotNull(localResource != null ? (List<Program>)localResource.getData() : null, L.getString("detail.program.dimensions.title"), new OpenDimensionFragmentAction(this));
  }

  /**
   * Opens the grid of the related programs.
   */
  @Override
  public void onMoreRelatedProgramsClick()
  {
    Resource<Program> localResource = (Resource)getViewModel(this).getProgramData().getValue();
    // Hands the loaded program and the related-programs title to PlayProgramAction.
    IfAllNotNullKt.ifAllNotNull(localResource != null ? (Program)localResource.getData() : null, L.getString("detail.program.related.title"), new PlayProgramAction(this));
  }

  /**
   * Opens the other broadcasts of the program.
   */
  public void observeRelatedPrograms()
  {
    Resource<Program> localResource = (Resource)getViewModel(this).getProgramData().getValue();
    Program localProgram = localResource != null ? (Program)localResource.getData() : null;
    FragmentReplacer localFragmentReplacer = getHostActivity();
    // Needs both a loaded program and a host; the other broadcasts are looked up by the program's
    // EPG id.
    if (localProgram != null && localFragmentReplacer != null) {
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment(localFragmentReplacer, BroadcastedProgramsFragment.Companion.newInstance(localProgram.getEpgId()), 0, 0, false, true, 14, null);
    }
  }
  
  /**
   * Static entry point so RelatedEpisodeClickAdapter can call the private onRelatedEpisodeClick.
   */
  public static final void accessOnRelatedEpisodeClick(ProgramDetailFragment3 paramProgramDetailFragment, Program paramProgram)
  {
    paramProgramDetailFragment.onRelatedEpisodeClick(paramProgram);
  }
  
  /**
   * Nothing happens when there is no host activity.
   */
  private final void onRelatedEpisodeClick(Program paramProgram)
  {
    // The new detail takes the episode's EPG id and name, its PVR watch position and play time as
    // progress and maximum, and play false.
    FragmentReplacer localFragmentReplacer = getHostActivity();
    if (localFragmentReplacer != null)
    {
      ProgramDetailFragment3.Companion localCompanion = Companion;
      long l = paramProgram.getEpgId();
      String str = paramProgram.getName();
      PvrProgram localPvrProgram1 = paramProgram.getPvrProgram();
      Integer localInteger1 = null;
      Double localDouble;
      Integer localInteger2;
      // Watch position is truncated to whole units, so 125.9 becomes 125. It is null when there is
      // no PVR program or no position.
      if ((localPvrProgram1 != null) && ((localDouble = localPvrProgram1.getWatchPosition()) != null)) {
        localInteger2 = Integer.valueOf((int)localDouble.doubleValue());
      } else {
        localInteger2 = null;
      }
      PvrProgram localPvrProgram2 = paramProgram.getPvrProgram();
      // Play time is null when there is no PVR program. Mask 14 defaults the two ints and the
      // boolean.
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment(localFragmentReplacer, localCompanion.newInstance(l, str, localInteger2, localPvrProgram2 != null ? Integer.valueOf(localPvrProgram2.getPlayTime()) : localInteger1, false), 0, 0, false, true, 14, null);
    }
  }
  
  @Override
  public View findCachedView(int paramInt)
  {
    // The map is created lazily. A miss is looked up under the root view and stored. Without a
    // root view null is returned and nothing is cached. A stored null reads back as a miss and is
    // searched again on the next call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View localView2 = (View)this.viewCache.get(Integer.valueOf(paramInt));
    View localView1 = localView2;
    if (localView2 == null)
    {
      localView2 = getView();
      if (localView2 == null) {
        return null;
      }
      localView1 = localView2.findViewById(paramInt);
      this.viewCache.put(Integer.valueOf(paramInt), localView1);
    }
    return localView1;
  }
  
  /**
   * Opens the related-programs grid for the program's EPG id, titled with fragmentTitle.
   */
  public void openProgramDetail(Program paramProgram, String paramString)
  {
    // Both arguments are checked for null first, and without a host nothing opens.
    Intrinsics.checkParameterIsNotNull(paramProgram, "program");
    Intrinsics.checkParameterIsNotNull(paramString, "fragmentTitle");
    FragmentReplacer localFragmentReplacer = getHostActivity();
    if (localFragmentReplacer != null) {
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment(localFragmentReplacer, DetailProgramGridFragment.Companion.newRelatedInstance(paramString, paramProgram.getEpgId()), 0, 0, false, true, 14, null);
    }
  }
  
  @Override
  public void releaseViews()
  {
    // Does nothing before the first lookup.
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // The base class's teardown runs first, then the three fragment-owned observers from
    // observeViewModel are dropped, so a recreated view does not register them a second time.
    getViewModel(this).getRecordingButtonEnableData().removeObservers(this);
    getViewModel(this).getPvrProgramLiveData().removeObservers(this);
    getViewModel(this).getNotifications().removeObservers(this);
    // Cached views belong to the destroyed hierarchy and must not outlive it.
    releaseViews();
  }
  
  @Override
  public void setupRelatedAdapter()
  {
    // Mask 1 leaves the first constructor argument at its default.
    ProgramCarouselAdapter localProgramCarouselAdapter = new ProgramCarouselAdapter(null);
    // Item clicks go to RelatedEpisodeClickAdapter and load-more to MoreRelatedProgramsAdapter,
    // with the footer on. The finished adapter is handed to the base class through
    // setRelatedProgramsAdapter.
    localProgramCarouselAdapter.setItemClickListener(new RelatedEpisodeClickAdapter(this));
    localProgramCarouselAdapter.setLoadMoreCallback(new MoreRelatedProgramsAdapter(this));
    localProgramCarouselAdapter.setFooterEnabled(true);
    setRelatedProgramsAdapter(localProgramCarouselAdapter);
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
    
    // Bits 4, 8 and 0x10 of the mask select the defaults for progress, progress maximum and play
    public static Fragment newInstance$default(Companion paramCompanion, long paramLong, String paramString, Integer paramInteger1, Integer paramInteger2, boolean paramBoolean, int paramInt, Object paramObject)
    {
      // Bits 1 and 2 are not checked, so the id and name always pass through. Example: mask 0x18
      // keeps progress but sets the maximum to null and play to false.
      return paramCompanion.newInstance(paramLong, paramString, (paramInt & 4) != 0 ? null : paramInteger1, (paramInt & 8) != 0 ? null : paramInteger2, (paramInt & 0x10) != 0 ? false : paramBoolean);
    }

    /**
     * Unlike the PVR variant, no "pvr_program_id" is stored. programName must not be null. "play"
     * starts playback once the program has loaded.
     */
    public final Fragment newInstance(long paramLong, String paramString, Integer paramInteger1, Integer paramInteger2, boolean paramBoolean)
    {
      // The name check runs before any fragment is created.
      Intrinsics.checkParameterIsNotNull(paramString, "programName");
      ProgramDetailFragment3 localProgramDetailFragment = new ProgramDetailFragment3();
      // Only "program_id" is read in this class, by createViewModel, and it is stored as a long to
      // match getLong there.
      localProgramDetailFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("program_id", Long.valueOf(paramLong)), TuplesKt.to("program_name", paramString), TuplesKt.to("progress", paramInteger1), TuplesKt.to("progressMax", paramInteger2), TuplesKt.to("play", Boolean.valueOf(paramBoolean))));
      return (Fragment)localProgramDetailFragment;
    }
  }
}
