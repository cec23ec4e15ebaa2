package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.UserChannelRepository;

/**
 * Looks up the user channel repository for the service's database each time it is called.
 */
final class ChannelStoreProvider extends e.e.b.m<UserChannelRepository> implements e.e.a.a_2<UserChannelRepository> {
    final UserChannelService service;

    ChannelStoreProvider(UserChannelService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final UserChannelRepository b() {
        return UserChannelRepository.Companion.getInstance(this.service.getDatabase());
    }
}
