package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ChannelUpdateInfoStore;

/**
 * Looks up the update-info store for the service's database each time it is called.
 */
final class EpgChannelsProvider extends e.e.b.m<ChannelUpdateInfoStore> implements e.e.a.a_2<ChannelUpdateInfoStore> {
    final UpdateEpgService service;

    EpgChannelsProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final ChannelUpdateInfoStore b() {
        return ChannelUpdateInfoStore.Companion.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
