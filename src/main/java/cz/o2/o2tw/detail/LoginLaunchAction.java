/*
 * Wraps opening the login screen as a no-argument Kotlin function: `invoke` calls `launch`, which
 * starts `LoginActivity` for a result from the stored fragment, then returns `Unit`.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.activities.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginLaunchAction extends Lambda implements Function0 {
    final ProgramDetailFragment2 fragment;

    LoginLaunchAction(ProgramDetailFragment2 fragment) {
        // Arity 0 matches `Function0`.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        launch();
        return Unit.INSTANCE;
    }

    public final void launch() {
        // 7856 is the request code of the login screen
        LoginActivity.Companion.startForResult(fragment, 7856);
    }
}
