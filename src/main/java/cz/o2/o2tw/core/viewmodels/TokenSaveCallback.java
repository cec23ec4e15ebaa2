package cz.o2.o2tw.core.viewmodels;

import e.e.a.c_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

final class TokenSaveCallback extends m implements c_2 {
    final UserServiceSelectionHandler this$0;

    TokenSaveCallback(UserServiceSelectionHandler userServiceSelectionHandler) {
        super(2);
        this.this$0 = userServiceSelectionHandler;
    }

    /**
     * Arguments arrive as token then service id, but saveToken takes the service id first. Keep
     * this swap when editing.
     */
    public final void saveAccessToken(String str, String str2) {
        l.b(str, "token");
        l.b(str2, "serviceId");
        LoginViewModel.getAuthManager(this.this$0.viewModel).saveToken(str2, str);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        saveAccessToken((String) o, (String) o1);
        return s.a;
    }
}
