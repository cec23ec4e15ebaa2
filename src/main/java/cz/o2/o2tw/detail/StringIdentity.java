/*
 * Stateless shared transform that returns each string unchanged; ProgramLoadCallback passes it to
 * joinToString when it lists genres.
 */
package cz.o2.o2tw.detail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringIdentity
  extends Lambda
  implements Function1
{
  public static final StringIdentity INSTANCE = new StringIdentity();
  
  StringIdentity()
  {
    super(1);
  }
  
  public final String identity(String paramString)
  {
    // A null genre throws here instead of being joined as text.
    Intrinsics.checkParameterIsNotNull(paramString, "it");
    return paramString;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    String str = (String)paramObject;
    // The result is ignored; the call serves only as the null check, and the same object is
    // returned.
    identity(str);
    return str;
  }
}
