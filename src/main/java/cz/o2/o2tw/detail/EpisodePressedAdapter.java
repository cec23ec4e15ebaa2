/*
 * Bound function reference that forwards a selected Program to onEpisodePressed on the
 * DetailProgramGridFragment given at construction. setupTabs installs it as the item click
 * listener of the available-programs adapter. The name, owner and signature overrides describe
 * that target to Kotlin reflection and must match it.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EpisodePressedAdapter
  extends FunctionReference
  implements Function1
{
  EpisodePressedAdapter(DetailProgramGridFragment paramDetailProgramGridFragment)
  {
    // Arity 1, with the fragment stored as the bound receiver that is cast back on each call.
    super(1, paramDetailProgramGridFragment);
  }
  
  public final void onEpisodeSelected(Program paramProgram)
  {
    // A null program throws here, before the fragment is reached.
    Intrinsics.checkParameterIsNotNull(paramProgram, "p1");
    ((DetailProgramGridFragment)receiver).onEpisodePressed(paramProgram);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // The untyped argument is cast to Program, so any other type fails with ClassCastException.
    onEpisodeSelected((Program)paramObject);
    return Unit.INSTANCE;
  }
  
  @Override
  public final String getName()
  {
    return "onEpisodePressed";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(DetailProgramGridFragment.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "onEpisodePressed(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }
}
