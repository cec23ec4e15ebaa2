/*
 * Runs the login flow. On a fresh start onCreate shows the credentials fragment, then subscribes
 * to three LiveData streams of LoginViewModel. Login state changes swap in the services fragment
 * or finish the screen with RESULT_OK. A true progress flag shows one loading dialog and any other
 * value dismisses it, and each error update shows a toast for the newest error. The nested Starter
 * opens the screen either plainly or for a result from a fragment.
 */
package cz.o2.o2tw.activities.login;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.base.BackStackFragmentActivity;
import cz.o2.o2tw.core.rest.common.exceptions.ConnectionFailedException;
import cz.o2.o2tw.core.rest.common.exceptions.IncorrectCredentialsException;
import cz.o2.o2tw.core.viewmodels.LoginViewModel;
import cz.o2.o2tw.login.LoginViewModel2;
import cz.o2.o2tw.login2.LoginCredentialsFragment;
import cz.o2.o2tw.login2.LoginServicesFragment;
import cz.o2.o2tw.payment.DialogFactory;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login screen: the credentials step (LoginCredentialsFragment), then the operator's service list
 * (LoginServicesFragment) when the account has several services. Finishes with RESULT_OK once
 * logged in, so callers started for a result can go on (e.g. play the channel picked before).
 */
public final class LoginActivity extends BackStackFragmentActivity {
    /**
     * Companion and starter are the same Starter instance, so callers may use either name.
     */
    public static final Starter Companion = new Starter();
    public static final Starter starter = Companion;

    /**
     * Obtained from ViewModelProviders in onCreate, so the same view model and its login state
     * outlive configuration changes.
     */
    private LoginViewModel viewModel;
    /**
     * Non-null exactly while the loading dialog is showing; showProgress keeps this true.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // After recreation the fragment manager restores whichever step was showing, so the first
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(LoginCredentialsFragment.factory.create(), 0, 0, false, false);
        }
        this.viewModel.getLoginState().observe(this, new Observer<LoginViewModel2.LoginState>() {
            @Override
            public void onChanged(LoginViewModel2.LoginState state) {
                onLoginStateChanged(state);
            }
        });
        // Any value but true, including null, hides the loading dialog.
        this.viewModel.isLoggedIn().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean inProgress) {
                showProgress(Intrinsics.areEqual(inProgress, Boolean.valueOf(true)));
            }
        });
        this.viewModel.getErrors().observe(this, new Observer<LinkedList<Throwable>>() {
            @Override
            public void onChanged(LinkedList<Throwable> errors) {
                // Only the newest error in the list is shown; earlier ones get no toast from this
                // observer.
                if (errors != null && !errors.isEmpty()) {
                    showError(errors.getLast());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so it does not stay attached to a
        // destroyed activity.
        showProgress(false);
        super.onDestroy();
    }

    /**
     * States other than SERVICES_SELECTION and LOGGED_IN change nothing on screen.
     */
    private void onLoginStateChanged(LoginViewModel2.LoginState state) {
        if (state == LoginViewModel2.LoginState.SERVICES_SELECTION) {
            // Back returns from the service list to the credentials.
            replaceFragment(LoginServicesFragment.Companion.newInstance(), 0, 0, false, true);
        } else if (state == LoginViewModel2.LoginState.LOGGED_IN) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            // A second show while the dialog is up creates no second dialog.
            if (this.progressDialog == null) {
                this.progressDialog = DialogFactory.instance.createLoadingDialog(this).show();
            }
        } else if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    private void showError(Throwable error) {
        // Incorrect credentials and failed connections get their own texts; every other error
        // falls back to the unknown-error text.
        String message = L.getString(error instanceof IncorrectCredentialsException ? "login.credentials.incorrect.error" : error instanceof ConnectionFailedException ? "error.connection.failed" : "error.unknown");
        // If no translation is found for the key, no toast is shown.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, LoginActivity.class));
        }

        /**
         * The result comes back to the fragment's onActivityResult with requestCode.
         */
        public final void startForResult(Fragment fragment, int requestCode) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Context context = fragment.getContext();
            // A fragment without a context starts nothing and reports nothing.
            if (context != null) {
                fragment.startActivityForResult(new Intent(context, LoginActivity.class), requestCode);
            }
        }
    }
}
