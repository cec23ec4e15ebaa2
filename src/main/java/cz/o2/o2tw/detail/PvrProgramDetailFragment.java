/*
 * Runs the detail screen for a recorded program on top of a PvrProgramDetailViewModel.
 * createViewModel reads the program id and PVR program id from the arguments and starts the load.
 * onViewCreated then attaches ProgramLoadCallback to the program data, and observeViewModel adds
 * observers on the recording-button flag and the recorded flag, each of which recomputes the
 * buttons and note. Sharing, playback, both "more" buttons and the button refresh all read the
 * loaded program held in the view model's data. onDestroyView removes the observers on those three
 * data sources, so they are not doubled when the view is created again.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.view.detail.DetailButton;
import cz.o2.o2tw.core.viewmodels.detail.AbstractProgramDetailViewModel;
import cz.o2.o2tw.core.viewmodels.detail.PvrProgramDetailViewModel;
import cz.o2.o2tw.utils.PlayerLauncher;

import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detail screen for a recorded (PVR) program. createViewModel() creates the view model, and every other
 * method expects that to have happened first. Any earlier access throws
 * UninitializedPropertyAccessException.
 */
public final class PvrProgramDetailFragment
  extends ProgramDetailFragment2
{
  public static final Companion Companion = new Companion(null);
  /**
   * Only createViewModel() sets this. Every read checks it and throws with the name "mPvrProgramViewModel"
   * while it is still unset.
   */
  private PvrProgramDetailViewModel pvrProgramViewModel;
  /**
   * Id-to-view cache, filled lazily and cleared in onDestroyView.
   */
  private HashMap viewCache;
  
  /**
   * Static route to getHostActivity, used by DimensionsClickHandler.
   */
  public static final FragmentReplacer accessHostActivity(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    return paramPvrProgramDetailFragment.getHostActivity();
  }
  
  /**
   * Static accessor for the handler classes. It throws while createViewModel() has not yet run.
   */
  public static final PvrProgramDetailViewModel getPvrProgramViewModel(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = paramPvrProgramDetailFragment.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    return localPvrProgramDetailViewModel;
  }
  
  private final void observeProgram()
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    // The fragment itself, not its view, is the lifecycle owner here. That is why onDestroyView
    // must remove this observer before the next onViewCreated adds another one.
    localPvrProgramDetailViewModel.getPvrProgramData().observe(this, new ProgramLoadCallback(this));
  }
  
  @Override
  public View findCachedView(int paramInt)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // A stored null reads back as a miss and is looked up again.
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
  
  @Override
  protected void refreshButtonsAndNote(Long paramLong1, Long paramLong2, String paramString1, PvrProgram paramPvrProgram, String paramString2, DetailButton paramDetailButton)
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    String localString = null;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    // The loaded program, or null while the resource or its data is still missing.
    Resource<PvrProgram> localResource = (Resource)localPvrProgramDetailViewModel.getPvrProgramData().getValue();
    PvrProgram localPvrProgram;
    if (localResource != null) {
      localPvrProgram = localResource.getData();
    } else {
      localPvrProgram = null;
    }
    localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    // Only a recorded program hands over its expiration time and itself
    Long localLong1;
    // A null recorded flag counts as not recorded, because only Boolean.TRUE compares equal. In
    // that case Long.MIN_VALUE is sent instead of an expiration time.
    if (Intrinsics.areEqual((Boolean)localPvrProgramDetailViewModel.isRecorded().getValue(), Boolean.valueOf(true))) {
      localLong1 = localPvrProgram != null ? localPvrProgram.getExpirationTime() : null;
    } else {
      localLong1 = Long.valueOf(Long.MIN_VALUE);
    }
    // Start time is null until a program has loaded.
    Long localLong2 = localPvrProgram != null ? Long.valueOf(localPvrProgram.getStartTime()) : null;
    localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    // The caller's first five values are ignored: the times, the program and the channel key come
    // from the view model, the third argument is always null, and only the detail button is passed
    // through.
    super.refreshButtonsAndNote(localLong1, localLong2, null, Intrinsics.areEqual((Boolean)localPvrProgramDetailViewModel.isRecorded().getValue(), Boolean.valueOf(true)) ? localPvrProgram : null, localPvrProgram != null ? localPvrProgram.getChannelKey() : localString, paramDetailButton);
  }
  
  @Override
  public void releaseViews()
  {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
  
  @Override
  protected String getShareText()
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    String localString = null;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    Resource<PvrProgram> localResource = (Resource)localPvrProgramDetailViewModel.getPvrProgramData().getValue();
    if (localResource != null)
    {
      PvrProgram localPvrProgram = localResource.getData();
      if (localPvrProgram != null) {
        // Null until a program has loaded; otherwise the text is built from the program's title
        // and EPG id under the "detail.share.program.title" key.
        localString = L.getString("detail.share.program.title", new Object[] { localPvrProgram.getTitle(), Long.valueOf(localPvrProgram.getEpgId()) });
      }
    }
    return localString;
  }
  
  @Override
  public AbstractProgramDetailViewModel createViewModel()
  {
    // Obtained through ViewModelProviders for this fragment, so a configuration change gets the
    // same instance back with its loaded data.
    ViewModel localViewModel = ViewModelProviders.of(this).get(PvrProgramDetailViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(localViewModel, "ViewModelProviders.of(th…ailViewModel::class.java)");
    this.pvrProgramViewModel = ((PvrProgramDetailViewModel)localViewModel);
    Bundle localBundle1 = getArguments();
    // The ids are null only when the fragment has no arguments at all. Bundle getters give 0 for a
    // missing key, so a bundle without the ids yields 0 and 0.
    Long localLong = localBundle1 != null ? Long.valueOf(localBundle1.getLong("program_id")) : null;
    Bundle localBundle2 = getArguments();
    Integer localInteger = localBundle2 != null ? Integer.valueOf(localBundle2.getInt("pvr_program_id")) : null;
    // When run, the lambda starts loading the program with both ids. The exception is thrown
    // whenever ifAllNotNull returns null.
    if (IfAllNotNullKt.ifAllNotNull(localLong, localInteger, new PvrProgramProgressCallback(this)) == null) {
      throw new IllegalStateException("Required program id is not provided. Use newInstance() method to provide arguments.");
    }
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    return localPvrProgramDetailViewModel;
  }
  
  @Override
  public void onDestroyView()
  {
    // The base teardown runs first; the observers and the view cache are released afterwards.
    super.onDestroyView();
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    // removeObservers drops every observer this fragment registered on the data, including any
    // added by the base class.
    localPvrProgramDetailViewModel.getPvrProgramData().removeObservers(this);
    localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    localPvrProgramDetailViewModel.isRecorded().removeObservers(this);
    localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    localPvrProgramDetailViewModel.getRecordingButtonEnableData().removeObservers(this);
    // The cache is cleared last, so no views from the old hierarchy survive into a recreated one.
    releaseViews();
  }
  
  @Override
  public void onStart()
  {
    // The two "more" buttons get their listeners here and lose them in onStop, so clicks are
    // handled only while the fragment is started.
    super.onStart();
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_groupedProgramsMoreButton)).setOnClickListener(new ReloadClickListener(this));
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_relatedProgramsMoreButton)).setOnClickListener(new RetryClickListener(this));
  }
  
  @Override
  public void onStop()
  {
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_groupedProgramsMoreButton)).setOnClickListener(null);
    ((Button)findCachedView(cz.o2.o2tw.ResourceIds.button_relatedProgramsMoreButton)).setOnClickListener(null);
    // Listeners are detached before the base class stops.
    super.onStop();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkParameterIsNotNull(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    // Observation starts only after the base has set the view up, because ProgramLoadCallback
    // writes into views through findCachedView.
    observeProgram();
  }
  
  @Override
  protected void observeViewModel()
  {
    super.observeViewModel();
    // The button-enable flag comes from the base class's view model and the recorded flag from
    // this class's own; both changes only trigger a recompute.
    getViewModel().getRecordingButtonEnableData().observe(this, new PvrStateObserver<>(this));
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    localPvrProgramDetailViewModel.isRecorded().observe(this, new PvrRelatedObserver<>(this));
  }
  
  @Override
  public void onMoreDimensionProgramsClick()
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    List<Program> localList = null;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    Resource<List<Program>> localResource = (Resource)localPvrProgramDetailViewModel.getDimensionProgramsData().getValue();
    // Gives ifAllNotNull the loaded dimension programs (null until loaded) and the title for
    // "detail.program.dimensions.title", with DimensionsClickHandler as the action.
    IfAllNotNullKt.ifAllNotNull(localResource != null ? (List<Program>)localResource.getData() : localList, L.getString("detail.program.dimensions.title"), new DimensionsClickHandler(this));
  }
  
  @Override
  public void onMoreRelatedProgramsClick()
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    PvrProgram localPvrProgram = null;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    Resource<PvrProgram> localResource = (Resource)localPvrProgramDetailViewModel.getPvrProgramData().getValue();
    // Gives ifAllNotNull the loaded program (null until loaded) and the title for
    // "detail.program.related.title", with PvrProgramOpener as the action.
    IfAllNotNullKt.ifAllNotNull(localResource != null ? (PvrProgram)localResource.getData() : localPvrProgram, L.getString("detail.program.related.title"), new PvrProgramOpener(this));
  }
  
  @Override
  protected void onRecordingChanged()
  {
    // Playback is offered only to a logged-in user.
    if (UserPreferences.instance.isLoggedIn())
    {
      PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
      if (localPvrProgramDetailViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
      }
      Resource<PvrProgram> localResource = (Resource)localPvrProgramDetailViewModel.getPvrProgramData().getValue();
      if (localResource != null)
      {
        PvrProgram localPvrProgram = localResource.getData();
        if (localPvrProgram != null)
        {
          // Playback needs both a loaded program and an attached activity; if either is missing,
          // nothing happens.
          FragmentActivity localFragmentActivity = getActivity();
          if (localFragmentActivity != null)
          {
            PlayerLauncher localPlayerLauncher = PlayerLauncher.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(localFragmentActivity, "it");
            PlayerLauncher.launchPvrProgram$default(localPlayerLauncher, localFragmentActivity, localPvrProgram, null, null, 12, null);
          }
        }
      }
    }
    else
    {
      // Not logged in: the login screen is started for a result with request code 2691.
      LoginActivity.Companion.startForResult(this, 2691);
    }
  }
  
  /**
   * Replaces the screen with BroadcastedProgramsFragment for the loaded program's EPG id. Without
   * a loaded program or a host it does nothing.
   */
  public void observeRelatedPrograms()
  {
    PvrProgramDetailViewModel localPvrProgramDetailViewModel = this.pvrProgramViewModel;
    if (localPvrProgramDetailViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPvrProgramViewModel");
    }
    Resource<PvrProgram> localResource = (Resource)localPvrProgramDetailViewModel.getPvrProgramData().getValue();
    if (localResource != null)
    {
      PvrProgram localPvrProgram = localResource.getData();
      if (localPvrProgram != null)
      {
        FragmentReplacer localFragmentReplacer = getHostActivity();
        if (localFragmentReplacer != null) {
          FragmentReplacer.FragmentReplacerDefaults.replaceFragment(localFragmentReplacer, BroadcastedProgramsFragment.Companion.newInstance(localPvrProgram.getEpgId()), 0, 0, false, true, 14, null);
        }
      }
    }
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
    
    // Bits 4, 8 and 0x10 of the mask select the defaults for name, progress and progress maximum
    public static Fragment newInstanceWithArgs$default(Companion paramCompanion, long paramLong, int paramInt1, String paramString, Integer paramInteger1, Integer paramInteger2, int paramInt2, Object paramObject)
    {
      // For example, mask 0x18 with progress 40 and maximum 90 still passes 0 and 0, while mask 0
      // keeps every given value.
      return paramCompanion.newInstanceWithArgs(paramLong, paramInt1, (paramInt2 & 4) != 0 ? null : paramString, (paramInt2 & 8) != 0 ? Integer.valueOf(0) : paramInteger1, (paramInt2 & 0x10) != 0 ? Integer.valueOf(0) : paramInteger2);
    }
    
    /**
     * These argument keys must be the ones createViewModel() reads back. "pvr_program_id" must stay an int
     * and "program_id" a long, because Bundle getters return 0 on a type mismatch.
     */
    public final Fragment newInstanceWithArgs(long paramLong, int paramInt, String paramString, Integer paramInteger1, Integer paramInteger2)
    {
      PvrProgramDetailFragment localPvrProgramDetailFragment = new PvrProgramDetailFragment();
      // progress and progressMax are stored as given, so null stays null unless the $default
      // helper substituted 0.
      localPvrProgramDetailFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("program_id", Long.valueOf(paramLong)), TuplesKt.to("pvr_program_id", Integer.valueOf(paramInt)), TuplesKt.to("program_name", paramString), TuplesKt.to("progress", paramInteger1), TuplesKt.to("progressMax", paramInteger2)));
      return (Fragment)localPvrProgramDetailFragment;
    }
  }
}
