/*
 * createViewModel hands this callback the program id and the PVR program id; when invoked, it asks
 * the fragment's view model to load that PVR program. It reaches the view model through the static
 * accessor, which throws if the view model has not been set yet.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PvrProgramProgressCallback
  extends Lambda
  implements Function2
{
  final PvrProgramDetailFragment detailFragment;
  
  PvrProgramProgressCallback(PvrProgramDetailFragment paramPvrProgramDetailFragment)
  {
    super(2);
    detailFragment = paramPvrProgramDetailFragment;
  }
  
  public final void onProgressChanged(long paramLong, int paramInt)
  {
    PvrProgramDetailFragment.getPvrProgramViewModel(detailFragment).loadPvrProgram(paramLong, paramInt);
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    // The boxed arguments are unboxed as long and int, in that order, which matches the order in
    // createViewModel.
    onProgressChanged(((Number)paramObject1).longValue(), ((Number)paramObject2).intValue());
    return Unit.INSTANCE;
  }
}
