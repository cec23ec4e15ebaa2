/*
 * Zero-argument bound function reference that calls onMoreRelatedProgramsClick on its receiver.
 * ProgramDetailFragment installs it as the "more" listener of its related-programs carousel.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MoreRelatedProgramsAdapter
  extends FunctionReference
  implements Function0
{
  MoreRelatedProgramsAdapter(ProgramDetailFragment3 paramProgramDetailFragment)
  {
    // Arity 0; the receiver stored here is cast back to ProgramDetailFragment3 on every call.
    super(0, paramProgramDetailFragment);
  }
  
  @Override
  public Object invoke()
  {
    onMoreRelatedClick();
    // Always Unit, since the target returns nothing.
    return Unit.INSTANCE;
  }
  
  public final void onMoreRelatedClick()
  {
    ((ProgramDetailFragment3)receiver).onMoreRelatedProgramsClick();
  }
  
  @Override
  public final String getName()
  {
    return "onMoreRelatedProgramsClick";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(ProgramDetailFragment3.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "onMoreRelatedProgramsClick()V";
  }
}
