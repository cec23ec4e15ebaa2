/*
 * When invoked, empties UserChannelService's user channel repository and returns Unit as a
 * no-argument Kotlin function.
 */
package cz.o2.o2tw.core.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserChannelClearTask extends Lambda implements Function0 {
    final UserChannelService service;

    UserChannelClearTask(UserChannelService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.clearUserChannels();
        return Unit.INSTANCE;
    }

    public final void clearUserChannels() {
        // The repository comes from the service's static accessor, not from a field of this task.
        UserChannelService.getUserChannelRepository(this.service).clearChannels();
    }
}
