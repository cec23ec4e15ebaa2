/*
 * Shows the view model's password error on the password input layout. `EMPTY_PASSWORD` sets the
 * localized message and turns error display on. Any other value, null included, turns error
 * display off without setting new text.
 */
package cz.o2.o2tw.login2;

import android.arch.lifecycle.Observer;
import android.support.design.widget.TextInputLayout;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.viewmodels.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

final class PasswordErrorObserver<T> implements Observer<LoginViewModel.LoginError> {

    final LoginCredentialsFragment fragment;

    PasswordErrorObserver(LoginCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoginViewModel.LoginError error) {
    boolean hasError;
    TextInputLayout inputLayoutPassword;
    // Enum constants are compared by identity; a null error falls through to the else branch.
    if (error == LoginViewModel.LoginError.EMPTY_PASSWORD) {
        inputLayoutPassword = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_password);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword, "inputLayout_password");
        inputLayoutPassword.setError(L.getString("login.credentials.empty.password.error"));
        // The same layout is fetched again from the cache for the shared `setErrorEnabled` call
        // below.
        inputLayoutPassword = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_password);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword, "inputLayout_password");
        hasError = true;
    } else {
        inputLayoutPassword = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_password);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword, "inputLayout_password");
        hasError = false;
    }
    // The flag chosen above turns the error display on or off; the message is set only in the
    // `EMPTY_PASSWORD` branch.
    inputLayoutPassword.setErrorEnabled(hasError);
}
}
