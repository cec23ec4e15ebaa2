/*
 * Handles the user picking a login service. It reads the current user services container, takes
 * its remote access token and the chosen service's id, and passes both to ifAllNotNull together
 * with TokenSaveCallback.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.text.IfAllNotNullKt;
import cz.o2.o2tw.core.models.mediator.UserService;
import cz.o2.o2tw.core.models.mediator.UserServicesContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class UserServiceSelectionHandler extends Lambda implements Function1 {
    final LoginViewModel viewModel;

    UserServiceSelectionHandler(LoginViewModel loginViewModel) {
        super(1);
        this.viewModel = loginViewModel;
    }

    public final void onUserServiceSelected(UserService userService) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        UserServicesContainer userServicesContainer = (UserServicesContainer) this.viewModel.getUserServices().getValue();
        // With no container value yet, the token is null. The token goes first and the id second,
        // matching TokenSaveCallback's parameter order.
        if (((Unit) IfAllNotNullKt.ifAllNotNull(userServicesContainer != null ? userServicesContainer.getRemote_access_token() : null, userService.getId(), new TokenSaveCallback(this))) == null) {
            Unit sVar = Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object o) {
        onUserServiceSelected((UserService) o);
        return Unit.INSTANCE;
    }
}
