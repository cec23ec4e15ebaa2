/*
 * Takes a list of dimension programs and a title and opens a ProgramSingleGridFragment for them in
 * place of the current screen. It reaches the host activity through the static accessor on
 * PvrProgramDetailFragment. It returns Unit when the replacement was requested, or null when the
 * fragment has no host.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.Fragment;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.fragments.ProgramSingleGridFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DimensionsClickHandler
  extends Lambda
  implements Function2
{
  final PvrProgramDetailFragment fragment;
  
  DimensionsClickHandler(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    super(2);
    fragment = paramPvrProgramDetailFragment;
  }
  
  public final Unit invoke(List<Program> paramList, String paramString)
  {
    // Both arguments must be non-null; a null throws before the grid fragment is built.
    Intrinsics.checkParameterIsNotNull(paramList, "dimensionPrograms");
    Intrinsics.checkParameterIsNotNull(paramString, "fragmentTitle");
    Fragment localFragment = ProgramSingleGridFragment.Factory.newInstance(paramString, paramList);
    FragmentReplacer localFragmentReplacer = PvrProgramDetailFragment.accessHostActivity(fragment);
    Unit localUnit;
    // The new grid fragment is built even when no host turns out to be attached; it is then simply
    // dropped.
    if (localFragmentReplacer != null)
    {
      FragmentReplacer.FragmentReplacerDefaults.replaceFragment(localFragmentReplacer, localFragment, 0, 0, false, true, 14, null);
      localUnit = Unit.INSTANCE;
    }
    else
    {
      // Null instead of Unit signals to the caller that nothing was shown.
      localUnit = null;
    }
    return localUnit;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    // The untyped entry point casts its arguments, so anything other than a List and a String
    // fails with ClassCastException.
    return invoke((List)paramObject1, (String)paramObject2);
  }
}
