/*
 * Observes the PVR program resource and drives PvrProgramDetailFragment through the loading
 * states. Loading adds a loader under the first code, and success and error both remove it again.
 * Error then shows the error placeholder. Success fills in the title, progress, cover, info rows,
 * buttons and description, and then hides the placeholder. On success with a null program, every
 * setter still receives null or an empty list, so earlier values are replaced rather than kept.
 */
package cz.o2.o2tw.detail;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.PluralTitles;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailInfo;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramLoadCallback
  extends Resource.ResourceObserver<PvrProgram>
{
  final PvrProgramDetailFragment fragment;
  
  ProgramLoadCallback(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    fragment = paramPvrProgramDetailFragment;
  }
  
  @Override
  public void onLoading()
  {
    fragment.addLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
  }
  
  @Override
  public void onError(int paramInt, String paramString)
  {
    fragment.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
    // The cast placeholder is checked non-null; a layout without it throws here.
    PlaceholderView localPlaceholderView = (PlaceholderView)fragment.findCachedView(cz.o2.o2tw.ResourceIds.placeholder_error_view);
    Intrinsics.checkExpressionValueIsNotNull(localPlaceholderView, "placeholder_error_view");
    ViewVisibilityKt.makeVisible$default(localPlaceholderView, true, 0, 2, null);
  }
  
  @Override
  public void onSuccess(PvrProgram paramPvrProgram)
  {
    fragment.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFirstCode());
    String str;
    if (paramPvrProgram != null) {
      str = paramPvrProgram.getTitle();
    } else {
      str = null;
    }
    fragment.setTitle(str, false);
    PvrProgramDetailFragment localPvrProgramDetailFragment = fragment;
    Double localDouble;
    Integer localInteger;
    // The watch position is truncated to an int, so 61.7 becomes 61; it is null when the program
    // or its position is missing.
    if ((paramPvrProgram != null) && ((localDouble = paramPvrProgram.getWatchPosition()) != null)) {
      localInteger = Integer.valueOf((int)localDouble.doubleValue());
    } else {
      localInteger = null;
    }
    // Play time is passed alongside as the progress maximum.
    localPvrProgramDetailFragment.setProgress(localInteger, paramPvrProgram != null ? Integer.valueOf(paramPvrProgram.getPlayTime()) : null);
    fragment.setLogo(paramPvrProgram != null ? paramPvrProgram.getCoverImage() : null);
    List<DetailInfo> localList = new ArrayList<>();
    if (paramPvrProgram != null)
    {
      Double localRating = paramPvrProgram.getRating();
      // Only a positive rating produces a row. The value is scaled by ten and truncated, so 7.85
      // becomes "78", shown with the rating icon.
      if ((localRating != null) && (localRating.doubleValue() > 0)) {
        localList.add(new DetailInfo(L.getString("rating.value", new Object[] { String.valueOf((int)(localRating.doubleValue() * 10)) }), Integer.valueOf(cz.o2.o2tw.R.drawable.ic_imdb)));
      }
    }
    if (paramPvrProgram != null)
    {
      int i = paramPvrProgram.getPlayTime();
      // Play time is read as seconds and cut down to whole minutes, so 5430 becomes 90.
      i = (int)TimeUnit.SECONDS.toMinutes(i);
      // The same minute count both picks the plural title key and fills it in, so 1 and 90 can get
      // different wording.
      localList.add(new DetailInfo(L.getString(PluralTitles.instance.durationTitle(i), new Object[] { Integer.valueOf(i) }), null));
    }
    if (paramPvrProgram != null)
    {
      List<String> localGenres = paramPvrProgram.getGenres();
      if (localGenres != null)
      {
        // A limit of -1 means no limit, so every genre is joined and the "..." marker never
        // appears. An empty genre list still adds a row with an empty string.
        str = kotlin.collections.CollectionsKt.joinToString(localGenres, ", ", "", "", -1, "...", StringIdentity.INSTANCE);
        localList.add(new DetailInfo(str, null));
      }
    }
    // The rows are added in a fixed order: rating, then duration, then genres.
    fragment.setInfo(localList);
    // Called through the $default helper with every argument null, so the PVR override recomputes
    // the buttons from the view model.
    ProgramDetailFragment2.refreshButtonsAndNote$default(fragment, null, null, null, null, null, null, 63, null);
    fragment.setDescription(paramPvrProgram != null ? paramPvrProgram.getLongDescription() : null);
    // Directors and cast are always cleared, because nothing from the PvrProgram is mapped to
    // them.
    fragment.setDirected((List)null);
    fragment.setStars((List)null);
    PlaceholderView localPlaceholderView = (PlaceholderView)fragment.findCachedView(cz.o2.o2tw.ResourceIds.placeholder_error_view);
    Intrinsics.checkExpressionValueIsNotNull(localPlaceholderView, "placeholder_error_view");
    ViewVisibilityKt.makeVisible$default(localPlaceholderView, false, 0, 2, null);
  }
}
