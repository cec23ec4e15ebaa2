package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ChannelRepository;

/**
 * Looks up the channel repository for the service's database each time it is called.
 */
final class EpgProgramsProvider extends e.e.b.m<ChannelRepository> implements e.e.a.a_2<ChannelRepository> {
    final UpdateEpgService service;

    EpgProgramsProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final ChannelRepository b() {
        return ChannelRepository.Companion.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
