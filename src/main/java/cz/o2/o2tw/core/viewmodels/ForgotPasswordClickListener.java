/*
 * On click, writes a fixed password-reset web address with setValue into the LiveData returned by
 * the view model's getUsernameData.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginViewModel viewModel;

    ForgotPasswordClickListener(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.getUsernameData().setValue("https://www.tv-portal.example/obnova-hesla/");
    }
}
