/*
 * Kotlin function reference bound to a ProgramDetailFragment3. Invoking it toggles that fragment's
 * notification through ProgramDetailFragment3.toggleNotification on the bound receiver and returns
 * Unit.
 */
package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NotificationButtonReference extends FunctionReference implements Function0 {

    NotificationButtonReference(ProgramDetailFragment3 programDetailFragment3) {
        super(0, programDetailFragment3);
    }

    @Override
    public Unit invoke() {
        invokeNotificationButtonClicked();
        return Unit.INSTANCE;
    }

    public final void invokeNotificationButtonClicked() {
        ProgramDetailFragment3.toggleNotification((ProgramDetailFragment3) receiver);
    }

    /**
     * getOwner, getName and getSignature describe the referenced member to Kotlin reflection as
     * onNotificationButtonClicked on ProgramDetailFragment3. The JVM descriptor ()V states that it
     * takes no arguments and returns void.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramDetailFragment3.class);
    }

    @Override
    public final String getName() {
        return "onNotificationButtonClicked";
    }

    @Override
    public final String getSignature() {
        return "onNotificationButtonClicked()V";
    }
}
