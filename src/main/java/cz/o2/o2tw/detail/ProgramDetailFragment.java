/*
 * Shows the detail screen for a program and wires a related-programs carousel with navigation out
 * of it. Tapping a related episode replaces the screen with a new ProgramDetailFragment built from
 * that episode's EPG id, name, watch position and play time. Opening a program detail from the
 * grid instead shows a DetailProgramGridFragment of programs related to that id. Both navigations
 * go through the host activity and do nothing when none is attached. View lookups use an id cache
 * that is cleared once the view is destroyed.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.Fragment;
import android.view.View;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.adapters.ProgramCarouselAdapter;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramDetailFragment
  extends UnityProgramDetailFragment
{
  public static final Companion Companion = new Companion(null);
  private HashMap viewCache;
  
  /**
   * Static entry that lets the click adapter reach the private handler below.
   */
  public static final void accessOnRelatedEpisodeClick(ProgramDetailFragment paramProgramDetailFragment, Program paramProgram)
  {
    paramProgramDetailFragment.onRelatedEpisodeClick(paramProgram);
  }
  
  private final void onRelatedEpisodeClick(Program paramProgram)
  {
    FragmentReplacer localFragmentReplacer = getHostActivity();
    if (localFragmentReplacer != null)
    {
      ProgramDetailFragment.Companion localCompanion = Companion;
      long l = paramProgram.getEpgId();
      String str = paramProgram.getName();
      PvrProgram localPvrProgram1 = paramProgram.getPvrProgram();
      Integer localInteger1 = null;
      Double localDouble;
      Integer localInteger2;
      // The Double watch position is truncated toward zero, so 125.9 becomes 125. Without PVR data
      // or a position, progress is passed as null.
      if ((localPvrProgram1 != null) && ((localDouble = localPvrProgram1.getWatchPosition()) != null)) {
        localInteger2 = Integer.valueOf((int)localDouble.doubleValue());
      } else {
        localInteger2 = null;
      }
      PvrProgram localPvrProgram2 = paramProgram.getPvrProgram();
      // Play time becomes the progress maximum and is null when the episode has no PVR data.
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment$default(localFragmentReplacer, localCompanion.newInstance(l, str, localInteger2, localPvrProgram2 != null ? Integer.valueOf(localPvrProgram2.getPlayTime()) : localInteger1), 0, 0, false, true, 14, null);
    }
  }
  
  @Override
  public View findCachedView(int paramInt)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // Same id cache as the other detail fragments: a stored null counts as a miss and is looked up
    // again.
    View localView2 = (View)this.viewCache.get(Integer.valueOf(paramInt));
    View localView1 = localView2;
    if (localView2 == null)
    {
      localView2 = getView();
      if (localView2 == null) {
        // No root view means nothing is cached and the caller gets null.
        return null;
      }
      localView1 = localView2.findViewById(paramInt);
      this.viewCache.put(Integer.valueOf(paramInt), localView1);
    }
    return localView1;
  }
  
  @Override
  public void openProgramDetail(Program paramProgram, String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramProgram, "program");
    Intrinsics.checkParameterIsNotNull(paramString, "fragmentTitle");
    FragmentReplacer localFragmentReplacer = getHostActivity();
    if (localFragmentReplacer != null) {
      // The program's EPG id becomes the program id of the related grid, shown under the given
      // title.
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment$default(localFragmentReplacer, DetailProgramGridFragment.Companion.newRelatedInstance(paramString, paramProgram.getEpgId()), 0, 0, false, true, 14, null);
    }
  }
  
  @Override
  public void releaseViews()
  {
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing after the base teardown keeps stale views from being returned for a recreated view.
    releaseViews();
  }
  
  @Override
  public void setupRelatedAdapter()
  {
    ProgramCarouselAdapter localProgramCarouselAdapter = new ProgramCarouselAdapter(null, 1, null);
    // Item clicks reach onRelatedEpisodeClick through the static accessor.
    localProgramCarouselAdapter.setItemClickListener(new RelatedEpisodeClickAdapter(this));
    localProgramCarouselAdapter.setMoreClickListener(new MoreRelatedProgramsAdapter(this));
    // Turns on the "more" entry whose clicks go to the listener set just above.
    localProgramCarouselAdapter.setShowMore(true);
    setRelatedProgramsAdapter(localProgramCarouselAdapter);
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
    
    public final Fragment newInstance(long paramLong, String paramString, Integer paramInteger1, Integer paramInteger2)
    {
      Intrinsics.checkParameterIsNotNull(paramString, "programName");
      ProgramDetailFragment localProgramDetailFragment = new ProgramDetailFragment();
      // The id goes in as a long; progress and progressMax may be null and are stored exactly as
      // given.
      localProgramDetailFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("program_id", Long.valueOf(paramLong)), TuplesKt.to("program_name", paramString), TuplesKt.to("progress", paramInteger1), TuplesKt.to("progressMax", paramInteger2)));
      return (Fragment)localProgramDetailFragment;
    }
  }
}
