/*
 * Kotlin function reference bound to a DetailFragment. Invoking it runs DetailFragment.callShare
 * on that fragment and returns Unit.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShareClickedReference extends FunctionReference implements Function0 {

   ShareClickedReference(DetailFragment detailFragment) {
       super(0, detailFragment);
   }


    /**
     * getOwner, getName and getSignature report the referenced member to Kotlin reflection as
     * onShareClicked on DetailFragment. The member takes no arguments and returns void.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailFragment.class);
    }


    @Override
    public final String getName() {
        return "onShareClicked";
    }

    @Override
    public final String getSignature() {
        return "onShareClicked()V";
    }

    @Override
    public Unit invoke() {
        invokeOnShareClicked();
        return Unit.INSTANCE;
    }

    public final void invokeOnShareClicked() {
        DetailFragment.callShare((DetailFragment) receiver);
    }
}
