/*
 * Replaces the stored user channels with a new list by clearing the repository and then saving the
 * given channels.
 */
package cz.o2.o2tw.core.services;

import java.util.List;

final class UserChannelReplaceTask implements Runnable {
    final UserChannelSyncTask parent;
    final List channels;

    UserChannelReplaceTask(UserChannelSyncTask parent, List channels) {
        this.parent = parent;
        this.channels = channels;
    }

    @Override
    public final void run() {
        // Clearing first makes the saved list the whole content; UserChannelSyncTask runs this
        // inside runInTransaction, so both steps commit together.
        UserChannelService.getUserChannelRepository(this.parent.service).clearChannels();
        UserChannelService.getUserChannelRepository(this.parent.service).saveChannels(this.channels);
    }
}
