package cz.o2.o2tw.core.viewmodels;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TokenSaveCallback extends Lambda implements Function2 {
    final UserServiceSelectionHandler this$0;

    TokenSaveCallback(UserServiceSelectionHandler userServiceSelectionHandler) {
        super(2);
        this.this$0 = userServiceSelectionHandler;
    }

    /**
     * Arguments arrive as token then service id, but loginViaService takes the service id first. Keep
     * this swap when editing.
     */
    public final void saveAccessToken(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "token");
        Intrinsics.checkParameterIsNotNull(str2, "serviceId");
        LoginViewModel.authManagerOf(this.this$0.viewModel).loginViaService(str2, str);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        saveAccessToken((String) o, (String) o1);
        return Unit.INSTANCE;
    }
}
