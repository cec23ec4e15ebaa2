/*
 * Opens each non-null string emitted by the login view model's username data as a URL in a custom
 * tab, using the fragment's context.
 */
package cz.o2.o2tw.login2;

import android.arch.lifecycle.Observer;
import android.content.Context;

import cz.o2.o2tw.utils.LinkOpener;

import kotlin.jvm.internal.Intrinsics;

final class MessageToastObserver<T> implements Observer<String> {
    final LoginCredentialsFragment fragment;

    MessageToastObserver(LoginCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String it) {
    if (it != null) {
        LinkOpener linkOpener = LinkOpener.instance;
        Context context = this.fragment.getContext();
        // A fragment without a context, such as a detached one, makes this throw a
        // `NullPointerException`.
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        linkOpener.openUrlInCustomTab(context, it, null);
    }

}
}
