/*
 * Validates the login form on click, and requests login only when both username and password are
 * non-empty.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.view.View

internal class LoginClickListener(
	private val viewModel: LoginViewModel): View.OnClickListener
{
	override fun onClick(view: View?)
	{
		var error = false

		// Both checks run before deciding, so empty username and empty password errors can appear
		// together.
		if (viewModel.username.isEmpty())
		{
			(viewModel.usernameError as MutableLiveData<LoginViewModel.LoginError>).value = LoginViewModel.LoginError.EMPTY_USERNAME
			error = true
		}

		if (LoginViewModel.passwordOf(viewModel).isEmpty())
		{
			(viewModel.passwordError as MutableLiveData<LoginViewModel.LoginError>).value = LoginViewModel.LoginError.EMPTY_PASSWORD
			error = true
		}

		if (!error)
			LoginViewModel.authManagerOf(viewModel).login(viewModel.username, LoginViewModel.passwordOf(viewModel))
	}
}
