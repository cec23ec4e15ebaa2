/*
 * Function reference bound to a messages fragment. Invoking it with a message item forwards the
 * item to the fragment's private click handler through the static handleMessageClick bridge. The
 * name, owner and signature overrides describe that target for Kotlin reflection.
 */
package cz.o2.o2tw.profile2;

import cz.o2.o2tw.core.models.MessageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MessageClickFunction extends FunctionReference implements Function1 {
    MessageClickFunction(MyMessagesFragment receiver) {
        super(1, receiver);
    }

    public final void onMessageClicked(MessageItem p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        // The receiver is the fragment given to the constructor. The static bridge is needed
        // because the target method is private.
        MyMessagesFragment.handleMessageClick((MyMessagesFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to MessageItem, and a null item is rejected by the parameter check
        // in onMessageClicked.
        onMessageClicked((MessageItem) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onMessageClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyMessagesFragment.class);
    }

    @Override
    public final String getSignature() {
        // This is a JVM descriptor: the method takes one MessageItem and returns void.
        return "onMessageClicked(Lcz/o2/o2tw/core/models/MessageItem;)V";
    }
}
