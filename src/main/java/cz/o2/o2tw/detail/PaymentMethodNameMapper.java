/*
 * Kotlin one-argument function that returns a PaymentMethod's name for popup menu labels. A null
 * name becomes an empty string, so every method gets a non-null label. One shared INSTANCE is
 * created in the static initializer.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentMethodNameMapper extends Lambda<String> implements Function1<PaymentMethod, String> {
    public static final PaymentMethodNameMapper INSTANCE;

    @Override
    public final String invoke(PaymentMethod it) {
        // Throws if called with null, because the function expects a non-null method.
        Intrinsics.checkParameterIsNotNull(it, "it");
        String name = it.getName();
        return name != null ? name : "";
    }

    PaymentMethodNameMapper() {
        super(1);
    }

    static {
        PaymentMethodNameMapper mapper = new PaymentMethodNameMapper();
        INSTANCE = mapper;
    }
}
