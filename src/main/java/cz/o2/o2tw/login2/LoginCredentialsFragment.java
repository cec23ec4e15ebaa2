/*
 * Login credentials screen that must live inside `LoginActivity` and shares `LoginViewModel` with
 * it. `onCreate` gets the view model and `onViewCreated` subscribes to the error and username
 * data. `onStart` attaches text watchers and click listeners and fills the fields; `onStop`
 * detaches them. `onDestroyView` removes the observers and clears the view cache. Views come from
 * `findCachedView`, an id-to-view map that is filled lazily and emptied by `releaseViews`.
 */
package cz.o2.o2tw.login2;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.viewmodels.LoginViewModel;
import cz.o2.o2tw.profile.BaseScreenFragment;

import org.jetbrains.anko.DimensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCredentialsFragment extends BaseScreenFragment {
    public static final LoginCredentialsFragment.Factory factory = new LoginCredentialsFragment.Factory(null);
    /**
     * Set only in `onCreate` when an activity exists; every reader throws an
     * uninitialized-property error while it is still null.
     */
    private LoginViewModel viewModel;
    /**
     * Maps view ids to views; it is created on first lookup and emptied when the view is
     * destroyed, so views of an old hierarchy are not returned.
     */
    private HashMap viewCache;
    /**
     * Created in the constructor, so `getListener` returns it from the start.
     */
    private Listener labelListener;

    // Gives the label listener access to the base class listener.
    public static final Listener accessListener(LoginCredentialsFragment fragment) {
        return fragment.superGetListener();
    }

    private final void observeFormErrors() {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The observers are bound to the fragment lifecycle and are also removed explicitly in
        // `onDestroyView`.
        viewModel.getUsernameError().observe(this, new UsernameErrorObserver(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        viewModel.getPasswordError().observe(this, new PasswordErrorObserver(this));
    }

    private final void observeLoginErrors() {
        LoginViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // `MessageToastObserver` opens each non-null username value as a URL.
        viewModel.getUsernameData().observe(this, new MessageToastObserver(this));
    }

    /**
     * A cache hit returns at once. Without a root view it returns null and caches nothing.
     * Otherwise it calls `findViewById` and caches the result; a null result is stored, but counts
     * as a miss on the next lookup.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void releaseViews() {
        // Clearing the cache makes the next lookup read from the current view hierarchy.
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public Listener getListener() {
        return this.labelListener;
    }

    @Override
    protected String getScreenTitleOrNull() {
        return L.getString("login.credentials.title");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than `LoginActivity` makes attach throw.
        if(!(context instanceof LoginActivity)) {
            throw new IllegalStateException("Parent activity must be " + "javaClass");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            // Scoping to the activity gives every fragment of the same activity one shared
            // `LoginViewModel`; with no activity the field stays null and later reads throw.
            ViewModel model = ViewModelProviders.of(activity).get(LoginViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac\u2026ginViewModel::class.java)");
            this.viewModel = (LoginViewModel)model;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // `attachToRoot` is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_login_credentials, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginViewModel viewModel = this.viewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The observers are removed for this fragment as owner, matching the `observe` calls made
        // from `onViewCreated`.
        viewModel.getUsernameError().removeObservers(this);
        viewModel = this.viewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        viewModel.getPasswordError().removeObservers(this);
        viewModel = this.viewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        viewModel.getUsernameData().removeObservers(this);
        // The cache is cleared last, after the observers that read through it are gone.
        this.releaseViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The metrics stay zero when the activity, window manager or display is missing; a width
        // of 0 never exceeds the maximum, so nothing is resized.
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = this.getActivity();
        if(activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if(windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if(defaultDisplay != null) {
                    defaultDisplay.getMetrics(metrics);
                }
            }
        }

        activity = this.getActivity();
        // `dimen` turns the resource into pixels. For example, with a display 1080 px wide and a
        // maximum of 800 px, both field layouts get width 800; on a display 720 px wide they are
        // left unchanged.
        int maxWidth = DimensionsKt.dimen(activity, R.dimen.login_credential_fields_max_width);
        if(metrics.widthPixels > maxWidth) {
            TextInputLayout inputLayoutUsername = (TextInputLayout)this.findCachedView(ResourceIds.inputLayout_username);
            Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername, "inputLayout_username");
            inputLayoutUsername.getLayoutParams();
            TextInputLayout inputLayoutUsername1 = (TextInputLayout)this.findCachedView(ResourceIds.inputLayout_username);
            Intrinsics.checkExpressionValueIsNotNull(inputLayoutUsername1, "inputLayout_username");
            inputLayoutUsername1.getLayoutParams().width = maxWidth;
            TextInputLayout inputLayoutPassword = (TextInputLayout)this.findCachedView(ResourceIds.inputLayout_password);
            Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword, "inputLayout_password");
            inputLayoutPassword.getLayoutParams();
            TextInputLayout inputLayoutPassword1 = (TextInputLayout)this.findCachedView(ResourceIds.inputLayout_password);
            Intrinsics.checkExpressionValueIsNotNull(inputLayoutPassword1, "inputLayout_password");
            inputLayoutPassword1.getLayoutParams().width = maxWidth;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The watchers and listeners attached here are removed in `onStop`, so the view model gets
        // input only between start and stop.
        TextInputEditText editTextUsername = (TextInputEditText)this.findCachedView(ResourceIds.editText_username);
        LoginViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        editTextUsername.addTextChangedListener(viewModel.getUsernameWatcher());
        TextInputEditText editTextPassword = (TextInputEditText)this.findCachedView(ResourceIds.editText_password);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        editTextPassword.addTextChangedListener(viewModel.getPasswordWatcher());
        Button buttonLogin = (Button)this.findCachedView(ResourceIds.button_login);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        buttonLogin.setOnClickListener(viewModel.getLoginClickListener());
        Button buttonPasswordRecovery = (Button)this.findCachedView(ResourceIds.button_passwordRecovery);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The password-recovery button is wired to the register listener and the order button to
        // the help listener.
        buttonPasswordRecovery.setOnClickListener(viewModel.getRegisterClickListener());
        Button buttonOrderO2Tv = (Button)this.findCachedView(ResourceIds.button_orderO2Tv);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        buttonOrderO2Tv.setOnClickListener(viewModel.getHelpClickListener());
        TextInputEditText editTextUsername1 = (TextInputEditText)this.findCachedView(ResourceIds.editText_username);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // The username is restored from the view model on every start, while the password is
        // cleared, so it is never restored.
        editTextUsername1.setText(viewModel.getUsername());
        TextInputEditText editTextPassword1 = (TextInputEditText)this.findCachedView(ResourceIds.editText_password);
        editTextPassword1.setText("");
    }

    @Override
    public void onStop() {
        super.onStop();
        TextInputEditText editTextUsername = (TextInputEditText)this.findCachedView(ResourceIds.editText_username);
        LoginViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        // Removal detaches only the same watcher instance added in `onStart`, so the getter must
        // return the same object each time.
        editTextUsername.removeTextChangedListener(viewModel.getUsernameWatcher());
        TextInputEditText editTextPassword = (TextInputEditText)this.findCachedView(ResourceIds.editText_password);
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        editTextPassword.removeTextChangedListener(viewModel.getPasswordWatcher());
        Button buttonLogin = (Button)this.findCachedView(ResourceIds.button_login);
        // Clearing the click listeners stops clicks from reaching the view model while the
        // fragment is stopped.
        buttonLogin.setOnClickListener(null);
        Button buttonPasswordRecovery = (Button)this.findCachedView(ResourceIds.button_passwordRecovery);
        buttonPasswordRecovery.setOnClickListener(null);
        Button buttonOrderO2Tv = (Button)this.findCachedView(ResourceIds.button_orderO2Tv);
        buttonOrderO2Tv.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observation starts once per view creation and is matched by the removals in
        // `onDestroyView`.
        observeFormErrors();
        observeLoginErrors();
    }

    public LoginCredentialsFragment() {
        this.labelListener = new CredentialsLabelListener(this);
    }

    private Listener superGetListener() {
        return super.getListener();
    }

    public static final class Factory {
        public final Fragment create() {
            Fragment fragment = new LoginCredentialsFragment();
            // Every instance gets an empty arguments bundle.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        private Factory() {
        }

        /**
         * The marker is ignored; this only calls the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
