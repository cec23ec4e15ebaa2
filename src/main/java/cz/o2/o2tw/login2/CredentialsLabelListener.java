/*
 * Reapplies localized texts to the credentials form when labels change. It sets the hints of the
 * username and password fields and the texts of the login, password-recovery and order buttons,
 * looking up each view through the fragment's view cache.
 */
package cz.o2.o2tw.login2;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

final class CredentialsLabelListener implements Listener {

    final LoginCredentialsFragment fragment;

    CredentialsLabelListener(LoginCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String bundleCode, boolean force) {
    LoginCredentialsFragment.accessListener(fragment);
    TextInputLayout inputLayoutUsername = (TextInputLayout)fragment.findCachedView(ResourceIds.inputLayout_username);
    // Each check throws if the view is not found, for example when the fragment has no view, so
    // this listener must fire only while the view exists.
    Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername, "inputLayout_username");
    inputLayoutUsername.setHint(L.getString("login.credentials.username.hint"));
    TextInputLayout inputLayoutPassword = (TextInputLayout)fragment.findCachedView(ResourceIds.inputLayout_password);
    Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword, "inputLayout_password");
    inputLayoutPassword.setHint(L.getString("login.credentials.password.hint"));
    Button buttonLogin = (Button)fragment.findCachedView(ResourceIds.button_login);
    Intrinsics.checkExpressionValueIsNotNull(buttonLogin, "button_login");
    buttonLogin.setText(L.getString("login.credentials.login.button"));
    Button buttonPasswordRecovery = (Button)fragment.findCachedView(ResourceIds.button_passwordRecovery);
    Intrinsics.checkExpressionValueIsNotNull(buttonPasswordRecovery, "button_passwordRecovery");
    buttonPasswordRecovery.setText(L.getString("login.credentials.password.recovery.button"));
    Button buttonOrderO2Tv = (Button)fragment.findCachedView(ResourceIds.button_orderO2Tv);
    Intrinsics.checkExpressionValueIsNotNull(buttonOrderO2Tv, "button_orderO2Tv");
    buttonOrderO2Tv.setText(L.getString("login.credentials.order.o2.tv.button"));
}
}
