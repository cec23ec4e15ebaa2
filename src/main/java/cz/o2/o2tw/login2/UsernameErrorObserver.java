/*
 * Shows the view model's username error on the username input layout. `EMPTY_USERNAME` sets the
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

final class UsernameErrorObserver<T> implements Observer<LoginViewModel.LoginError> {
    final LoginCredentialsFragment fragment;

    UsernameErrorObserver(LoginCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoginViewModel.LoginError error) {
    TextInputLayout inputLayoutUsername;
    boolean hasError;
    // Enum constants are compared by identity; a null error falls through to the else branch.
    if (error == LoginViewModel.LoginError.EMPTY_USERNAME) {
        inputLayoutUsername = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_username);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername, "inputLayout_username");
        inputLayoutUsername.setError(L.getString("login.credentials.empty.username.error"));
        // The same layout is fetched again from the cache for the shared `setErrorEnabled` call
        // below.
        inputLayoutUsername = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_username);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername, "inputLayout_username");
        hasError = true;
    } else {
        inputLayoutUsername = (TextInputLayout) fragment.findCachedView(ResourceIds.inputLayout_username);
        Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername, "inputLayout_username");
        hasError = false;
    }
    // The flag chosen above turns the error display on or off; the message is set only in the
    // `EMPTY_USERNAME` branch.
    inputLayoutUsername.setErrorEnabled(hasError);
}
}
