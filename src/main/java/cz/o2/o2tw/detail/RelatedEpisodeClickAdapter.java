/*
 * ProgramDetailFragment installs this as the item click listener of its related carousel. Each
 * call goes through the static accessor instead of calling the handler directly.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to ProgramDetailFragment3.onRelatedEpisodeClick, bound to the fragment passed
 * in.
 */
final class RelatedEpisodeClickAdapter
  extends FunctionReference
  implements Function1
{
  RelatedEpisodeClickAdapter(ProgramDetailFragment3 paramProgramDetailFragment)
  {
    // Arity 1; the receiver stored here is cast back to ProgramDetailFragment3 on each call.
    super(1, paramProgramDetailFragment);
  }
  
  public final void onEpisodeClick(Program paramProgram)
  {
    // A null program throws before the receiver is reached.
    Intrinsics.checkParameterIsNotNull(paramProgram, "p1");
    ProgramDetailFragment3.accessOnRelatedEpisodeClick((ProgramDetailFragment3)receiver, paramProgram);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // The untyped argument is cast to Program, so any other type fails with ClassCastException.
    onEpisodeClick((Program)paramObject);
    return Unit.INSTANCE;
  }
  
  @Override
  public final String getName()
  {
    // The name, owner and signature describe the target to Kotlin reflection and must stay in step
    // with it.
    return "onRelatedEpisodeClick";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(ProgramDetailFragment3.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "onRelatedEpisodeClick(Lcz/o2/o2tw/core/models/unity/Program;)V";
  }
}
