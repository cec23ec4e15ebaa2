/*
 * Keeps the login view model's password in step with the text field and clears the password error
 * once the stored password is non-empty.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.text.Editable
import cz.o2.o2tw.common.SimpleTextWatcher

class LoginPasswordWatcher internal constructor(private val viewModel: LoginViewModel) : SimpleTextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null editable is stored as an empty string, which leaves any shown error in place.
        val newPassword = editable?.toString() ?: ""
        LoginViewModel.storePassword(viewModel, newPassword)
        if (LoginViewModel.passwordOf(viewModel).isNotEmpty()) {
            (viewModel.passwordError as MutableLiveData<LoginViewModel.LoginError>).value = null
        }
    }

}
