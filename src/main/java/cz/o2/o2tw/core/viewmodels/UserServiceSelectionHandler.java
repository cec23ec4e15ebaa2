package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.core.models.mediator.UserService;
import cz.o2.o2tw.core.models.mediator.UserServicesContainer;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

final class UserServiceSelectionHandler extends m implements b_2 {
    final LoginViewModel viewModel;

    UserServiceSelectionHandler(LoginViewModel loginViewModel) {
        super(1);
        this.viewModel = loginViewModel;
    }

    /**
     * A missing user services container passes null as the token to ifAllNotNull.
     * TokenSaveCallback receives the pair as token, then service id.
     */
    public final void onUserServiceSelected(UserService userService) {
        l.b(userService, "userService");
        UserServicesContainer userServicesContainer = (UserServicesContainer) this.viewModel.getUserServices().getValue();
        if (((s) IfAllNotNullKt.ifAllNotNull(userServicesContainer != null ? userServicesContainer.getRemote_access_token() : null, userService.getId(), new TokenSaveCallback(this))) == null) {
            s sVar = s.a;
        }
    }

    @Override
    public Object b(Object o) {
        onUserServiceSelected((UserService) o);
        return s.a;
    }
}
