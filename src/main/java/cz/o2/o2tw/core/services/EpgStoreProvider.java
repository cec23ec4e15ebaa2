package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ProgramRepository;

/**
 * Looks up the program repository for the service's database each time it is called.
 */
final class EpgStoreProvider extends e.e.b.m<ProgramRepository> implements e.e.a.a_2<ProgramRepository> {
    final UpdateEpgService service;

    EpgStoreProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final ProgramRepository b() {
        return ProgramRepository.Companion.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
