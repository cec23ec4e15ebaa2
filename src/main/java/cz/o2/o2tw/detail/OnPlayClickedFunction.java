package cz.o2.o2tw.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The default play button's action: the detail's play (onRecordingChanged, which login request code
 * 2691 also replays).
 */
final class OnPlayClickedFunction extends Lambda<Unit> implements Function0<Unit> {
    final ProgramDetailFragment2 fragment;

    OnPlayClickedFunction(ProgramDetailFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.onRecordingChanged();
        return Unit.INSTANCE;
    }
}
