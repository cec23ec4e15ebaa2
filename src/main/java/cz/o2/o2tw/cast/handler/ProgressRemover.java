/*
 * Kotlin function reference bound to one CastService and pointing at its onProgressUpdate. invoke
 * unboxes its two numeric arguments to longs and forwards them, and getName, getOwner and
 * getSignature describe that target to Kotlin reflection.
 */
package cz.o2.o2tw.cast.handler;

final class ProgressRemover extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function2 {

    /**
     * Forwards position and duration unchanged to the receiver's onProgressUpdate.
     */
    public final void removeProgress(long positionMs, long durationMs) {
        ((CastService) this.receiver).onProgressUpdate(positionMs, durationMs);
    }

    ProgressRemover(CastService receiver) {
        super(2, receiver);
    }

    @Override
    public final String getName() {
        return "onProgressUpdate";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CastService.class); }

    @Override
    public final String getSignature() { return "onProgressUpdate(JJ)V"; }

    @Override
    public Object invoke(Object args1, Object args2) {
        this.removeProgress(((Number) args1).longValue(), ((Number) args2).longValue());
        return kotlin.Unit.INSTANCE;
    }
}
