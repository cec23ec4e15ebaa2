/*
 * Supplies the ChannelRepository for UpdateEpgService over the database from the service's
 * accessor; the zero passed to super is the arity.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ChannelRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgProgramsProvider extends Lambda<ChannelRepository> implements Function0<ChannelRepository> {
    final UpdateEpgService service;

    EpgProgramsProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final ChannelRepository invoke() {
        return ChannelRepository.Companion.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
