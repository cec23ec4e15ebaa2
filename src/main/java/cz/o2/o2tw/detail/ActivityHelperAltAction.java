/*
 * Zero-argument callback that, when invoked, asks LinkOpener to open the app page from the
 * activity hosting the given ProgramDetailFragment2.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.utils.LinkOpener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityHelperAltAction extends Lambda<Unit> implements Function0<Unit> {

    final ProgramDetailFragment2 fragment;

    ActivityHelperAltAction(ProgramDetailFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // getActivity returns null once the fragment is detached; the call is then skipped and
        // Unit is still returned.
        final FragmentActivity it = fragment.getActivity();
        if (it != null) {
            LinkOpener.INSTANCE.openAppPage(it);
        }
        return Unit.INSTANCE;
    }
}
