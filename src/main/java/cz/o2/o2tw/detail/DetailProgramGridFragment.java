/*
 * Builds a program grid screen and fills its available and future sections with two separate
 * carousel adapters. It is created through one of two factories: one for a carousel's contents,
 * one for programs related to a given program id. Each factory packs its inputs into the argument
 * bundle under fixed keys, together with a grid type that the ProgramGridFragment base reads back.
 * View lookups go through a per-instance id cache, which onDestroyView empties after the base
 * class has torn the view down.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.Fragment;
import android.view.View;

import cz.o2.o2tw.adapters.ProgramCarouselAdapter;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.fragments.ProgramGridFragment;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailProgramGridFragment
  extends ProgramGridFragment
{
  public static final Companion Companion = new Companion(null);
  /**
   * Maps view ids to the views found for them. It is created on the first lookup and emptied by
   * releaseViews.
   */
  private HashMap viewCache;
  
  @Override
  public View findPageView(int paramInt)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // A stored null reads back the same as a miss, so an id with no matching view is searched
    // again on every call.
    View localView2 = (View)this.viewCache.get(Integer.valueOf(paramInt));
    View localView1 = localView2;
    if (localView2 == null)
    {
      localView2 = getView();
      // Without a root view (before the view exists or after it is destroyed), nothing is cached
      // and null is returned.
      if (localView2 == null) {
        return null;
      }
      localView1 = localView2.findViewById(paramInt);
      this.viewCache.put(Integer.valueOf(paramInt), localView1);
    }
    return localView1;
  }
  
  @Override
  public void releaseViews()
  {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
  
  @Override
  protected void setupTabs()
  {
    // The first adapter serves the available section with onEpisodePressed. The second, a separate
    // instance, serves the future section with its own click handler.
    ProgramCarouselAdapter localProgramCarouselAdapter = new ProgramCarouselAdapter(getContext());
    localProgramCarouselAdapter.setItemClickListener(new EpisodePressedAdapter(this));
    setAvailableProgramsAdapter((ColumnGridAdapter)localProgramCarouselAdapter);
    localProgramCarouselAdapter = new ProgramCarouselAdapter(getContext());
    localProgramCarouselAdapter.setItemClickListener(new EpisodePressedAdapter2(this));
    setFutureProgramsAdapter((ColumnGridAdapter)localProgramCarouselAdapter);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing after super.onDestroyView keeps views from the destroyed hierarchy from being
    // handed out once a new view is created.
    releaseViews();
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
    
    public final Fragment newCarouselInstance(Carousel paramCarousel)
    {
      // A null carousel throws here, before any fragment is built.
      Intrinsics.checkParameterIsNotNull(paramCarousel, "carousel");
      Fragment localFragment = new DetailProgramGridFragment();
      // The title is taken from the carousel's name, and CAROUSEL_FILTER is stored as the grid
      // type next to the carousel itself.
      localFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("carousel", paramCarousel), TuplesKt.to("title", paramCarousel.getName()), TuplesKt.to("program_grid_type", ProgramGridFragment.ProgramGridTypeEnum.CAROUSEL_FILTER)));
      return localFragment;
    }
    
    public final Fragment newRelatedInstance(String paramString, long paramLong)
    {
      Intrinsics.checkParameterIsNotNull(paramString, "fragmentTitle");
      Fragment localFragment = new DetailProgramGridFragment();
      // The id is boxed to a Long, so it is stored as a long entry under "program_id", next to the
      // caller's title and the RELATED_PROGRAMS grid type.
      localFragment.setArguments(org.jetbrains.anko.ContextUtilsKt.bundleOf(TuplesKt.to("program_id", Long.valueOf(paramLong)), TuplesKt.to("title", paramString), TuplesKt.to("program_grid_type", ProgramGridFragment.ProgramGridTypeEnum.RELATED_PROGRAMS)));
      return localFragment;
    }
  }
}
